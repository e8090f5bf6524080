package poi.details

import app.poi.details.ShowingPoiDetails

/**
 * The place's bar charts section; rows match while their chart keeps its title.
 */
data class WelriLinItem(val entity: ShowingPoiDetails) : PoiListItem() {
    val showingPoiDetails: ShowingPoiDetails get() = entity
}
