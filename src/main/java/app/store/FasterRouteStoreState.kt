/*
 * Holds the route in progress, a candidate new route, and their time and first-step comparisons.
 */
package app.store

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

/**
 * Fields are var, so an instance can change in place; numeric fields default to -1.
 */
data class FasterRouteStoreState(
    var currentRoute: RouteProgressEntity? = null,
    var newRoute: DirectionsRoute? = null,
    var timeDiff: Double = -1.0,
    var timeDiffPercent: Int = -1,
    var currentFirstStepRemaining: Double = -1.0,
    var newFirstStepRemaining: Double = -1.0,
    var isFasterRouteRejectedManually: Boolean = false
)
