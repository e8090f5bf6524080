package app.geo.coords

import app.navigation.progress.RouteProgress
import com.mapbox.geojson.Point

/**
 * Picks the route points that an off-route request sends after the user's location.
 */
class GeoPointExtractor {
    /**
     * The points of the route still ahead of the user (the whole route while off it, when the
     * progress has no upcoming points); null when the progress has none.
     */
    fun extractPoints(routeProgress: RouteProgress): List<Point>? =
        routeProgress.routeCoordinates?.takeIf { it.isNotEmpty() }
}
