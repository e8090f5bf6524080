/*
 * Product menu action keyed by a token, whose type always returns product_menu.
 */
package ir.obredex.domain.entity.poi

data class DynamiteProductMenuActionEntity(
  val token: String
) : DynamiteActionEntity() {

  override val type: String
    get() = TYPE

  companion object {
    const val TYPE = "product_menu"
  }
}
