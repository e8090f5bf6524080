package publiccategory

/**
 * The author row of a public place list: the author's picture url, name and a subtitle line.
 */
data class PublicSavedPlaceAuthorItem(
    val imageUrl: String,
    val name: String,
    val subtitle: String
)
