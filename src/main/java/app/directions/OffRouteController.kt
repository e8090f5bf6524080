/*
 * Decides when to ask for an off-route result and applies whatever comes back. A progress event
 * (store 8000, type 1) updates the off-route timer and, when the progress says a request is due,
 * builds one from the raw location and the remaining route points. A result event (store 8100,
 * type 1) turns the outcome into a RerouteReason for the progress actor and installs the new route
 * on a reroute. Store 200 events set and clear rerouteInFlight, which blocks new requests in
 * between. All three paths share the fields below.
 */
package app.directions

import app.action.navigation.NavigationOffRouteActor
import app.action.navigation.NavigationProgressActor
import app.core.NavigationDataSource
import app.core.StoreListener
import app.geo.coords.GeoPointExtractor
import app.maps.ElapsedTimeSource
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.MapFeedbackState
import app.store2.NavigationProgressStateHolder
import app.store2.OffRouteStateHolder
import app.store2.RestrictionSettingsProvider
import app.store2.StoreChangeEvent
import app.util.BaladLogger
import app.util.bearingAccuracy
import ir.obredex.domain.entity.exception.TimeoutException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import ir.obredex.domain.entity.navigation.NavigationWayPoint
import navigation.state.OffRouteState
import navigation.state.RerouteReason

class OffRouteController(
    private val navigationOffRouteActor: NavigationOffRouteActor,
    private val navigationOffRouteStore: OffRouteStateHolder,
    private val navigationProgressActor: NavigationProgressActor,
    private val navigationProgressStore: NavigationProgressStateHolder,
    private val locationStore: LocationSnapshot,
    private val appConfigStore: AppConfigProvider,
    private val settingsStore: RestrictionSettingsProvider,
    private val gnssJammingStore: MapFeedbackState,
    private val baladLogger: BaladLogger,
    private val systemClock: ElapsedTimeSource,
    private val analyticsManager: NavigationDataSource
) : StoreListener {

    /**
     * Idle until the first off-route progress arrives, then Started with that moment's elapsed
     * time, until an on-route progress arrives.
     */
    private var state: OffRouteTimerState = OffRouteTimerState.Idle
    private var lastOffRouteState: OffRouteState? = null
    /**
     * Set by store 200 type 21 and cleared by type 22 or 23; while it is true, no off-route
     * request is sent.
     */
    private var rerouteInFlight: Boolean = false

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        val action = storeChangeEvent.type
        when (storeChangeEvent.storeId) {
            200 -> handleReroute(action)
            8100 -> handleOffRouteResult(action)
            8000 -> handleRouteProgress(action)
        }
    }

    private fun handleReroute(action: Int) {
        when (action) {
            21 -> rerouteInFlight = true
            22, 23 -> rerouteInFlight = false
        }
    }

    private fun handleRouteProgress(action: Int) {
        if (action == 1) {
            // Assumes the progress is present whenever a type 1 event arrives; a null here throws.
            val progress = navigationProgressStore.state.navigationProgress!!
            val newOffRouteState = progress.offRouteState
            trackOffRouteDuration(newOffRouteState.isOutOfRouteDriving)
            // Logs only when the state differs from the previous one, so repeated identical states
            // do not flood the log.
            if (lastOffRouteState != newOffRouteState) {
                baladLogger.logDebug("OffRouteStateChanged state: $newOffRouteState")
            }
            lastOffRouteState = newOffRouteState
            // A request that is still Requesting blocks a second one, so a burst of progress
            // events sends at most one call.
            val isOffRouteCalling =
                navigationOffRouteStore.state.offRouteResult is NavigationOffRouteResultEntity.Requesting
            // A request goes out only when progress asks for it, none is pending and no reroute is
            // running.
            if (newOffRouteState.shouldRequestOffRoute && !isOffRouteCalling && !rerouteInFlight) {
                val request = buildOffRouteRequest(progress)
                when {
                    request == null -> baladLogger.logWarning("off route request is null")
                    else -> navigationOffRouteActor.requestOffRoute(request)
                }
            }
        }
    }

    private fun trackOffRouteDuration(isOffRoute: Boolean) {
        val currentState = state
        val now = systemClock.elapsedRealtimeMillis
        // Example: off route at 1000 ms gives Started(1000); further off-route events keep that
        // start, and back on route at 4500 ms reports 3500.
        if (isOffRoute) {
            if (currentState is OffRouteTimerState.Idle) {
                state = OffRouteTimerState.Started(now)
            }

        } else if (!isOffRoute) {
            if (currentState is OffRouteTimerState.Started) {
                // Reports how long the driver was off route
                analyticsManager.onOffRouteFinished(now - currentState.startTime)
            }
            // Reset on every on-route progress, so the next off-route stretch is timed from its
            // own start.
            state = OffRouteTimerState.Idle
        }
    }

    private fun handleOffRouteResult(action: Int) {
        if (action == 1) {
            val result = navigationOffRouteStore.state.offRouteResult
            when (result) {
                // Initial is not expected after a result event, so a bare IllegalStateException is
                // logged; nothing is thrown.
                NavigationOffRouteResultEntity.Initial -> baselogException()
                NavigationOffRouteResultEntity.Requesting -> {}
                is NavigationOffRouteResultEntity.Reroute -> {
                    // The reason is reported before the new route is installed at index 0 in
                    // NEW_ROUTE mode.
                    navigationProgressActor.offRouteRequestResult(RerouteReason.REROUTE)
                    navigationProgressActor.updateRoute(
                        result.newRoute,
                        RouteMode.NEW_ROUTE,
                        index = 0
                    )
                }

                NavigationOffRouteResultEntity.Snap ->
                    navigationProgressActor.offRouteRequestResult(RerouteReason.SNAP)

                is NavigationOffRouteResultEntity.Failed -> {
                    // A timeout is reported apart from every other failure.
                    val rerouteReason =
                        if (result.exception is TimeoutException) RerouteReason.TIMEOUT else RerouteReason.FAILED
                    navigationProgressActor.offRouteRequestResult(rerouteReason)
                }
            }
        }
    }

    private fun baselogException() {

        val exception = IllegalStateException()
        baladLogger.logException(exception)
    }

    @Suppress("DEPRECATION")
    fun buildOffRouteRequest(progress: NavigationProgressEntity): NavigationRequestEntity? {
        val geoPointExtractor = GeoPointExtractor()

        val location = progress.rawLocation

        // Null when the location carries no bearing; the bearing accuracy then still defaults.
        val bearing = if (location.hasBearing()) location.bearing.toDouble() else null
        // A missing bearing accuracy becomes 90.0.
        val bearingAccuracy = location.bearingAccuracy() ?: 90.0

        val routeProgress = progress.routeProgress
        val geomPoints = geoPointExtractor.extractPoints(routeProgress)

        if (geomPoints == null) {

            return null
        }

        // The current position comes first and keeps its bearing; the route points follow in
        // extractor order with no bearing or accuracy.
        val points = mutableListOf<NavigationWayPoint>()

        points.add(
            NavigationWayPoint(
                location.longitude,
                location.latitude,
                bearing,
                bearingAccuracy
            )
        )

        geomPoints.forEach {
            points.add(
                NavigationWayPoint(
                    it.longitude(),
                    it.latitude(),
                    null,
                    null
                )
            )
        }

        val routeOptions = routeProgress.directionsRoute().routeOptions()!!

        // Null when the route has no tags or an empty tag list.
        val tag = routeProgress.directionsRoute().tags()?.getOrNull(0)?.type

        val route = routeProgress.directionsRoute()

        val accessToken = routeOptions.accessToken()

        // Each avoidance flag is false when the settings are null.
        val isDailyAvoided = settingsStore.restrictionSettings?.isDailyAvoided() == true
        val isEvenOddAvoided = settingsStore.restrictionSettings?.isEvenOddAvoided() == true
        val isFineAvoided = settingsStore.restrictionSettings?.isPollutionAvoided() == true

        // Both voice values are null when no voice config is set.
        val voiceVersion = appConfigStore.voiceConfig?.version
        val voiceId = appConfigStore.voiceConfig?.id
        val rawAndSnappedLocations = locationStore.rawAndSnappedPoints
        val currentWayId = routeProgress.wayId
        val isJammed = gnssJammingStore.hasFeedback()

        val request = NavigationRequestEntity(
            currentRoute = route,
            accessToken = accessToken,
            waypoints = points,
            avoidRestrictionDaily = isDailyAvoided,
            avoidRestrictionEven = isEvenOddAvoided,
            avoidRestrictionPollution = isFineAvoided,
            tag = tag,
            voiceVersion = voiceVersion,
            voiceId = voiceId,
            latestLocations = rawAndSnappedLocations,
            latestWayId = currentWayId,
            isGNSSJammingDetected = isJammed
        )

        return request
    }

    /**
     * Holds the timer state: Idle, or Started with the elapsed time at which off-route driving
     * began.
     */
    sealed class OffRouteTimerState {
        object Idle : OffRouteTimerState()
        data class Started(val startTime: Long) : OffRouteTimerState()
    }
}
