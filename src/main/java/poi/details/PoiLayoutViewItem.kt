package poi.details

import app.poi.details.ShowingPoiDetails

/**
 * The place's main block: name, category, rating and opening state.
 */
data class PoiLayoutViewItem(val showingPoiDetails: ShowingPoiDetails) : PoiListItem()
