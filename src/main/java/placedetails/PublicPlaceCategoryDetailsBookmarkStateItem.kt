package placedetails

/**
 * Passed whole to the header's updateBookmarkState.
 */
data class PublicPlaceCategoryDetailsBookmarkStateItem(
    val title: String,
    val isBookmarked: Boolean,
    val isLoading: Boolean,
)
