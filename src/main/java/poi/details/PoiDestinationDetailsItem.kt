/*
 * List item wrapping one ShowingPoiDetails; equality follows the wrapped entity.
 */
package poi.details

import app.poi.details.ShowingPoiDetails

data class PoiDestinationDetailsItem(val entity: ShowingPoiDetails) : PoiListItem()
