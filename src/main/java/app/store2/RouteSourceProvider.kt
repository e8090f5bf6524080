/*
 * Declares a conversion from routing data into a Mapbox directions RouteSource.
 */
package app.store2

import com.mapbox.api.directions.v5.models.RouteSource
import ir.obredex.domain.entity.RoutingDataEntity

interface RouteSourceProvider {
    fun toRouteSource(routingDataEntity: RoutingDataEntity): RouteSource
}
