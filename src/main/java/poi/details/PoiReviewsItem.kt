package poi.details

import app.poi.details.ShowingPoiDetails

/**
 * The overview of the place's reviews with the top ones.
 */
data class PoiReviewsItem(val showingPoiDetails: ShowingPoiDetails) : PoiListItem()
