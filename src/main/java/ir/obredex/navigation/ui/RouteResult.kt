package ir.obredex.navigation.ui

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.LatLngEntity

/**
 * The route the navigation screen draws: whether it was just shown, the report features along it
 * and the destination.
 */
data class RouteResult(
    val route: DirectionsRoute,
    val isRouteShown: Boolean,
    val featureCollection: FeatureCollection?,
    val destination: LatLngEntity?
)
