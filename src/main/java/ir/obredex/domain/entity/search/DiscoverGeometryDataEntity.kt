package ir.obredex.domain.entity.search

import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

/**
 * An area or road to show on the map, with its name, address and distance when known.
 */
data class DiscoverGeometryDataEntity(
    val title: String?,
    val address: String?,
    val geometry: Geometry,
    val centerPoint: LatLngEntity,
    val distance: String? = null
)
