/*
 * Builds a route result from a directions response, replacing the origin and destination titles
 * with favorite names when a favorite applies. Both routing points must be non-null, or the !!
 * checks throw.
 */
package app.mapper

import app.favorite.FavoriteLocation
import com.mapbox.api.directions.v5.models.DirectionsResponse
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity

class RouteResultMapper {
    fun toRouteResultEntity(
        directionsResponse: DirectionsResponse,
        routingDataEntity: RoutingDataEntity,
        originFavorite: FavoriteLocation?,
        destinationFavorite: FavoriteLocation?
    ): RouteResultEntity {
        // A saved place as origin or destination ignores the given favorite.
        val usedOriginFavorite =
            if (routingDataEntity.originPoint!! !is RoutingPointEntity.SavedPlace) originFavorite
            else null
        // For example, a non-saved origin with a favorite named Home gets the title Home and
        // isSourceKnown true, while a null favorite falls back to the response's sourceTitle and
        // leaves the flag false.
        val sourceTitle = usedOriginFavorite?.locationName
        val isSourceKnown = usedOriginFavorite != null

        val usedDestinationFavorite =
            if (routingDataEntity.destinationPoint!! !is RoutingPointEntity.SavedPlace) destinationFavorite
            else null
        val destinationTitle = usedDestinationFavorite?.locationName
        val isDestinationKnown = usedDestinationFavorite != null

        // A null taxi flag from the response is treated as false.
        return RouteResultEntity(
            directionsResponse.message(),
            directionsResponse.routes(),
            sourceTitle ?: directionsResponse.sourceTitle(),
            isSourceKnown,
            destinationTitle ?: directionsResponse.destinationTitle(),
            isDestinationKnown,
            directionsResponse.restrictionOptions(),
            directionsResponse.isTaxiAvailable() ?: false
        )
    }

}
