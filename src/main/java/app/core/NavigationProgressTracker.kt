/*
 * Tracks progress along a route. Locations go in through processLocation, which reports an
 * outcome. Route changes arrive through onRouteUpdate and onRouteProgress, and nextRouteProgress
 * gives the next progress entity. Skipped and failed updates keep the location they were about,
 * for logging or retrying.
 */
package app.core

import android.location.Location
import app.directions.RouteMode
import app.navigation.progress.RouteProgress
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import navigation.state.NavigationMode
import navigation.state.RerouteReason

interface NavigationProgressTracker {
    /**
     * The result is Idle, Skipped with a reason, or Failed with its throwable. The sealed class
     * has no separate success case.
     */
    suspend fun processLocation(location: Location): LocationUpdateResult
    fun reset()
    fun onLocationUpdate(navigationMode: NavigationMode)
    /**
     * Declared to return only the success subtype, so RouteProgressFailure is never its return
     * value.
     */
    suspend fun nextRouteProgress(): RouteProgressResult.RouteProgressSuccess
    suspend fun onRouteUpdate(route: DirectionsRoute, navigationMode: RouteMode, seekIndex: Int)
    suspend fun onRouteProgress(rerouteReason: RerouteReason, progress: RouteProgress?)

    sealed class LocationUpdateResult {
        object LocationUpdateIdle: LocationUpdateResult()
        data class LocationUpdateSkipped(val location: Location, val skipReason: LocationSkipReason) :
            LocationUpdateResult()

        data class LocationUpdateFailed(val location: Location, val throwable: Throwable) :
            LocationUpdateResult()

    }

    sealed class RouteProgressResult {
        data class RouteProgressSuccess(val progress: NavigationProgressEntity) :
            RouteProgressResult()

        data class RouteProgressFailure(val throwable: Throwable) :
            RouteProgressResult()
    }

    /**
     * Each value string repeats its constant's name, so value equals name for all four entries.
     */
    enum class LocationSkipReason(val value: String) {
        ZeroLocation("ZeroLocation"),
        InTunnel("InTunnel"),
        NoisyLocation("NoisyLocation"),
        DroppedOnBufferOverflow("DroppedOnBufferOverflow")
    }
}
