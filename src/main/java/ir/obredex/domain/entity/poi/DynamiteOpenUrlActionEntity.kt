/*
 * Action that holds a url, whose type always returns open_url.
 */
package ir.obredex.domain.entity.poi

data class DynamiteOpenUrlActionEntity(
  val url: String
) : DynamiteActionEntity() {

  override val type: String
    get() = TYPE

  companion object {
    const val TYPE = "open_url"
  }
}
