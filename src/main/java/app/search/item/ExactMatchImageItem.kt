/*
 * Search result holding a single image URL, with equality, hashing and copy derived from that URL.
 */
package app.search.item

data class ExactMatchImageItem(
    val url: String
) : SearchResultItem()
