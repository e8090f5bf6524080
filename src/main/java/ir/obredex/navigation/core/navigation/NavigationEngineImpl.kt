/*
 * Adapts a NavigationEngine to the NavigationProgressTracker contract. Reroute and route calls are
 * forwarded straight to the engine, while raw locations are screened by a LocationJumpFilter
 * before the engine sees them. nextRouteProgress predicts the engine state and moves on from a
 * finished non-final leg. It then builds a RouteProgress and compares it with the one stored on
 * the factory to decide which progress entries fired. The factory's progress property carries the
 * last result between calls, so each call is measured against the previous one.
 */
package ir.obredex.navigation.core.navigation

import android.location.Location
import app.core.NavigationConfigSource
import app.core.NavigationProgressTracker
import app.core.NavigationProgressTracker.LocationSkipReason
import app.core.NavigationProgressTracker.LocationUpdateResult
import app.core.NavigationProgressTracker.RouteProgressResult
import app.directions.LocationJumpFilter
import app.directions.RouteMode
import app.navigation.progress.RouteProgress
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import java.util.Date
import nav.snap.LocationUpdate
import nav.snap.NavigationEngine
import nav.snap.SnappedLocationBuilder
import nav.snap.TrackingState
import navigation.entry.DistanceEntry
import navigation.entry.RouteEntry
import navigation.entry.TimeEntry
import navigation.state.NavigationMode
import navigation.state.RerouteReason

internal class NavigationEngineImpl(
    private val navigator: NavigationEngine,
    private val config: NavigationConfigSource,
    private val locationCombiner: SnappedLocationBuilder,
    private val routeProgressBuilder: RouteProgressFactory,
) : NavigationProgressTracker {

    /**
     * Shared by both paths: processLocation asks it to classify locations, and nextRouteProgress
     * switches its filtering on or off.
     */
    private val locationFilter = LocationJumpFilter()

    /**
     * Each entry is tested against the previous and current progress, and only triggered entries
     * are reported as entered.
     */
    private val progressFilters = listOf<RouteEntry>(
        DistanceEntry.Builder().setId(1).build(),
        TimeEntry.Builder().setId(2).build()
    )


    override fun reset() {
        navigator.cancelReroute()
    }

    override suspend fun onRouteProgress(reason: RerouteReason, routeProgress: RouteProgress?) {
        navigator.handleRerouteResult(reason, routeProgress)
    }

    override suspend fun onRouteUpdate(route: DirectionsRoute, mode: RouteMode, snapDistance: Int) {
        navigator.setRoute(route, mode, snapDistance)
    }

    override fun onLocationUpdate(userRerouteDemand: NavigationMode) {
        navigator.requestReroute(userRerouteDemand)
    }

    override suspend fun nextRouteProgress(): RouteProgressResult.RouteProgressSuccess {
        val startTime = Date()
        // The leg is advanced before progress is built, so a completed intermediate leg is
        // reported as the start of the next leg.
        val raw = navigator.predictState(config.cacheDurationMillis)
        val state = navigator.advanceLegIfComplete(raw)
        val routeProgress = routeProgressBuilder.createProgress(navigator.getRoute(), state)
        // location() is asserted non-null, so a state without a location throws here.
        val combinedLocation = state.location()!!.run {
            locationCombiner.createSnappedLocation(rawLocation(), snappedLocation())
        }
        val location = state.location()!!.rawLocation()
        // Filtering follows completion, and later processLocation calls see the changed filter.
        locationFilter.setFilteringEnabled(routeProgress.isComplete)
        // On the first call nothing is stored yet, so the current progress is compared with
        // itself.
        val previousProgress = routeProgressBuilder.progress ?: routeProgress
        // While driving off the route, no entry is reported even if its trigger condition holds.
        val entered = if (state.routeState().isOutOfRouteDriving) {
            emptyList()
        } else {
            progressFilters.filter { filter ->
                filter.isTriggered(previousProgress, routeProgress)
            }
        }
        // This is stored only after the comparison, so the next call compares against this
        // progress.
        routeProgressBuilder.progress = routeProgress
        val routeState = state.routeState()
        return RouteProgressResult.RouteProgressSuccess(
            NavigationProgressEntity(
                startTime,
                routeState,
                entered,
                combinedLocation,
                location,
                routeProgress
            )
        )
    }

    /**
     * With three legs, lastLegIndex is 2. A COMPLETE state on leg 1 returns the result of
     * setLegIndex(2), while COMPLETE on leg 2 returns the state unchanged. Both the route and its
     * legs are asserted non-null.
     */
    private fun NavigationEngine.advanceLegIfComplete(state: LocationUpdate): LocationUpdate =
        getRoute()!!.run {
            val legIndex = state.legIndex()
            val lastLegIndex = legs()!!.size - 1
            if (state.trackingState() == TrackingState.COMPLETE && legIndex < lastLegIndex) {
                this@advanceLegIfComplete.setLegIndex(legIndex + 1)
            } else {
                state
            }
        }

    /**
     * A skip reason wins over the engine. Otherwise the engine's success maps to Idle and any
     * throwable is wrapped with the location as Failed.
     */
    override suspend fun processLocation(location: Location): LocationUpdateResult {
        return classifyLocation(location)?.let { reason ->
            LocationUpdateResult.LocationUpdateSkipped(location, reason)
        } ?: try {
            navigator.onLocationUpdate(location)
            LocationUpdateResult.LocationUpdateIdle
        } catch (t: Throwable) {
            LocationUpdateResult.LocationUpdateFailed(location, t)
        }
    }

    private fun classifyLocation(location: Location): LocationSkipReason? {
        // The checks run in order and the first match decides, so a location that is both near
        // origin and an outlier is reported as ZeroLocation.
        return when {
            locationFilter.isNearOrigin(location) ->
                LocationSkipReason.ZeroLocation

            locationFilter.isSuspicious(location) ->
                LocationSkipReason.InTunnel

            locationFilter.isOutlier(location) ->
                LocationSkipReason.NoisyLocation

            else -> null
        }
    }
}
