/*
 * Immutable bookmark UI state, whose bookmarked and loading getters simply mirror the constructor
 * flags.
 */
package placedetails

data class BookmarkStateItem(
    val title: String,
    val isBookmarked: Boolean,
    val isLoading: Boolean,
) {
    val bookmarked: Boolean get() = isBookmarked
    val loading: Boolean get() = isLoading
}
