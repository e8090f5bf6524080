package poi.details

import app.poi.details.ShowingPoiDetails

/**
 * The place's address and working hours.
 */
data class PoiAddressItem(val entity: ShowingPoiDetails) : PoiListItem() {
    val showingPoiDetails: ShowingPoiDetails get() = entity
}
