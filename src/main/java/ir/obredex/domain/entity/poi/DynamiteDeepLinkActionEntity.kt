/*
 * Deep link action holding a url, whose type always returns deeplink.
 */
package ir.obredex.domain.entity.poi

data class DynamiteDeepLinkActionEntity(
  val url: String
) : DynamiteActionEntity() {

  override val type: String
    get() = TYPE

  companion object {
    const val TYPE = "deeplink"
  }
}
