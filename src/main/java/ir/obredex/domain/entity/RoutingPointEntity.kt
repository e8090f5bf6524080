package ir.obredex.domain.entity

import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * One end of a route: a bare point, a place or a saved place. Each kind gives the coordinate to
 * route to and the title to show for it.
 */
sealed class RoutingPointEntity {
    abstract val latLngEntity: LatLngEntity
    abstract val title: String?

    data class GeoPoint(
        override val latLngEntity: LatLngEntity,
        override val title: String? = null
    ) : RoutingPointEntity()

    /**
     * The place must carry a location; its name is the title.
     */
    data class Poi(val poi: PoiEntity) : RoutingPointEntity() {
        val poiId: String get() = poi.id
        override val latLngEntity: LatLngEntity
            get() = LatLngEntity(poi.location!!.latitude(), poi.location!!.longitude())
        override val title: String? get() = poi.name
    }

    data class SavedPlace(val savedPlace: SavedPlaceEntity) : RoutingPointEntity() {
        override val latLngEntity: LatLngEntity get() = LatLngEntity(savedPlace.lat, savedPlace.lng)
        override val title: String? get() = savedPlace.locationName
    }
}
