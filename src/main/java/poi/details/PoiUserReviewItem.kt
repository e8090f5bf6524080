package poi.details

import app.poi.details.ShowingPoiDetails

/**
 * The user's own rating and review of the place, or the invitation to write one.
 */
data class PoiUserReviewItem(val entity: ShowingPoiDetails) : PoiListItem() {
    val showingPoiDetails: ShowingPoiDetails get() = entity
}
