/*
 * Holds display-ready header values for a public place category, with the count already turned
 * into text.
 */
package placedetails

data class PublicPlaceCategoryDetailsHeaderSectionItem(
    val title: String,
    val count: String,
    val description: String?,
    val image: String?,
    val authorImage: String,
    val authorName: String,
    val authorId: String,
    val publishTime: String,
    val publishedByMe: Boolean
)
