/*
 * A share action holding a title and the text to share; its type is always "share".
 */
package ir.obredex.domain.entity.poi

data class DynamiteShareActionEntity(
  val title: String,
  val contentToShare: String
) : DynamiteActionEntity() {

  override val type: String
    get() = TYPE

  companion object {
    const val TYPE = "share"
  }
}
