package app.store

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

/**
 * Timing fields default to -1 rather than zero, and both routes start as null.
 */
data class FasterRouteStoreState(
    val currentRoute: RouteProgressEntity? = null,
    val newRoute: DirectionsRoute? = null,
    val timeDiff: Double = -1.0,
    val timeDiffPercent: Int = -1,
    val currentFirstStepRemaining: Double = -1.0,
    val newFirstStepRemaining: Double = -1.0,
    val isFasterRouteRejectedManually: Boolean = false
)
