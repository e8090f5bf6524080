/*
 * Sealed set of routing point sources: a domain routing entity, a saved place that may be null, a
 * titled coordinate, or a current-location object with no data. Only the coordinate variant
 * converts itself, into a GeoPoint carrying its title.
 */
package routing.state

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import app.search.item.SearchItem

sealed class RoutingPointState {
    class RoutingEntityState(val routingPoint: RoutingPointEntity) : RoutingPointState()
    class SavedPlaceState(val savedPlace: SavedPlaceEntity?) : RoutingPointState()
    /**
     * latLng is private, so callers reach it only through toGeoPoint.
     */
    class LatLngState(private val latLng: LatLngEntity, val title: String) : RoutingPointState() {
        constructor(item: SearchItem) : this(item.location, item.icon)
        constructor(item: SavedPlaceEntity) : this(
            LatLngEntity(item.lat, item.lng),
            item.locationName
        )

        fun toGeoPoint(): RoutingPointEntity.GeoPoint =
            RoutingPointEntity.GeoPoint(latLng, title)
    }

    object CurrentLocationState : RoutingPointState()
}
