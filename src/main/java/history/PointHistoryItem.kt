/*
 * History list entry for a point place, exposing its address and location, and a routing point
 * built from the entity on every read.
 */
package history

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity

class PointHistoryItem(override val entity: HistoryPlaceEntity.Point) : PlaceHistoryItem() {
    val address: String get() = entity.address

    val location: LatLngEntity get() = entity.location

    val routingPoint: RoutingPointEntity get() = entity.toRoutingPointEntity()
}
