package author

/**
 * Who published a list and when: the author's picture url, name and the publish time as shown.
 */
data class AuthorInfo(
    val image: String,
    val name: String,
    val publishTime: String
)
