/*
 * Holds a point's title, id and map coordinates for display.
 */
package app.poi.details

import ir.obredex.domain.entity.LatLngEntity

data class PoiOnMapData(
    val title: String,
    val id: String,
    val latLng: LatLngEntity,
)
