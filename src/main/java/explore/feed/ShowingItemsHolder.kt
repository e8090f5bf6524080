/*
 * Holds the feed rows to show and where to place the scroll: jump to the top, or restore a saved
 * state.
 */
package explore.feed

import android.os.Parcelable

data class ShowingItemsHolder(
    val showingItems: List<ExploreFeedItem>,
    val scrollToTop: Boolean = false,
    val retrievedState: Parcelable? = null

) {
    init {
        // Setting both at once is rejected at construction, but setting neither is allowed.
        if (scrollToTop && retrievedState != null) {
            throw IllegalStateException("You cannot set both scrollToTop and retrievedState at the same time")
        }
    }
}
