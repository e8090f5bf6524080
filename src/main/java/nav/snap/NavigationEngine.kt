package nav.snap

import android.location.Location
import app.core.NavigationConfigSource
import app.core.AnalyticsManager
import app.core.NavigationPerformanceMonitor
import app.directions.RouteMode
import app.maps.ElapsedTimeSource
import app.navigation.progress.RouteProgress
import app.store2.GnssJammingDetectorStore
import app.store2.RoutingResultSource
import app.camera.RerouteOnDemandSettings
import app.util.AppLogger
import ir.obredex.domain.entity.LatLngEntity
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.VoiceInstructions
import navigation.state.OffRouteState
import navigation.state.RerouteReason
import navigation.state.NavigationMode
import linalg.DoubleComparison

/**
 * Coordinates the core navigation workflow.
 * Acts as the orchestrator that combines location processing, route progress tracking,
 * and rerouting decisions to provide accurate navigation state updates.
 */
class NavigationEngine(
    private val config: NavigationConfigSource,
    private val systemClock: ElapsedTimeSource,
    private val rerouteOnDemandConfig: RerouteOnDemandSettings,
    private val navigationRouteStore: RoutingResultSource,
    private val gnssJammingStore: GnssJammingDetectorStore,
    analyticsManager: AnalyticsManager,
) {
    /**
     * All three components share the same config and clock, so their timestamps are comparable.
     */
    private var progressTracker: RouteSnapper = RouteSnapper(config, systemClock, gnssJammingStore)
    private var rerouteManager: OffRouteDetector =
        OffRouteDetector(config, rerouteOnDemandConfig, systemClock, analyticsManager, gnssJammingStore)
    private var locationSnapper: LocationSnapper = LocationSnapper(config, systemClock)

    /**
     * Current navigation state machine.
     */
    private var navigationState: NavigationState = NavigationState.Idle

    /**
     * Resets the rerouting state of the off-route detector.
     */
    fun cancelReroute() {
        rerouteManager.reset()
    }

    /**
     * Returns the current destination point from the route store.
     */
    fun getDestination(): LatLngEntity? {
        val routingPointEntity = navigationRouteStore.getDestinationPoint()
        return routingPointEntity?.latLngEntity
    }

    /**
     * Retrieves the active route based on current navigation state.
     * Returns the route from either RouteReady or Navigating state,
     * null if not in a navigation-capable state.
     */
    fun getRoute(): DirectionsRoute? = when (val state = navigationState) {
        is NavigationState.Navigating -> state.route.route
        is NavigationState.RouteReady -> state.route
        else -> null
    }

    /**
     * Handles the result of a reroute operation by informing
     * the rerouting manager and the progress tracker of the outcome.
     */
    fun handleRerouteResult(result: RerouteReason, progress: RouteProgress?) {
        // The off-route detector gets the result before the progress tracker. A null progress
        // gives a null input.
        val rerouteInput = createRerouteInput(progress)
        rerouteManager.onResult(result, rerouteInput)
        progressTracker.onSnapResult(result)
    }

    /** Creates a rerouting input from the current progress and location.
     */
    private fun createRerouteInput(progress: RouteProgress?): RerouteInput? {
        // Requires that at least one location has been processed; the non-null assertion throws
        // before the first update.
        return progress?.let {
            RerouteInput(
                locationSnapper.getLastLocation()!!,
                getDestination(),
                it.getDistanceTraveled(),
                isFinalLeg(it),
                rerouteOnDemandConfig
            )
        }
    }

    private fun findBannerInstruction(
        navigating: NavigationState.Navigating,
        adjustedStepIndex: Int,
        remainingDistance: Float,
    ): BannerInstructions? {
        // Searches the reversed list for the first banner whose distanceAlongGeometry is at least
        // the remaining distance, within 0.001. E.g. banners [500, 100] reverse to [100, 500].
        // With 80 m left it picks 100; with 600 m left it returns null.
        return navigating.route.currentLeg.steps()!![adjustedStepIndex].bannerInstructions()?.asReversed()
            ?.run { firstOrNull { DoubleComparison.compare(it.distanceAlongGeometry(), remainingDistance, 0.001) >= 0 } }
    }

    /**
     * Calculates the remaining route distance.
     */
    private fun getRemainingDistance(navigating: NavigationState.Navigating, snap: RouteSnapResult): Float =
        (navigating.route.currentLeg.distance()!! - snap.distanceAlongLeg).toFloat()

    /**
     * Determines the remaining travel time to the destination.
     */
    private fun getRemainingDuration(
        navigating: NavigationState.Navigating,
        snap: RouteSnapResult,
        adjustedStepIndex: Int,
        remainingDistance: Float,
    ): Long =
        navigating.route.currentLeg.annotation()?.duration()?.let { durations ->
            val currentLegRemaining = durations[snap.geometryIndex] * (1 - snap.segmentFraction) * 1000
            // Durations are seconds per geometry segment. Only the unfinished fraction of the
            // current segment counts. E.g. [4, 6, 10] at index 1 with fraction 0.25 gives 6 × 0.75
            // × 1000 + 10 × 1000 = 14500 ms.
            val remainingSegments = durations.subList(snap.geometryIndex + 1, durations.size).sum() * 1000
            (currentLegRemaining + remainingSegments).toLong()
        } ?: getDurationFromSteps(
            navigating, snap,
            adjustedStepIndex, remainingDistance
        )

    /**
     * Calculates remaining time using step duration data as fallback.
     * Sums durations of all remaining steps in the current progress.
     */
    private fun getDurationFromSteps(
        navigating: NavigationState.Navigating,
        snap: RouteSnapResult,
        adjustedStepIndex: Int,
        remainingDistance: Float,
    ): Long = navigating.route.currentLeg.steps()!!
        .subList(adjustedStepIndex + 1, navigating.route.currentLeg.steps()!!.size)
        .map { it.duration() }.sum().times(1000).toLong() +
        getDurationFromAnnotation(navigating, snap, adjustedStepIndex, remainingDistance)

    /**
     * Calculates the distance from current position to the next step.
     * Sums distances of all remaining steps and subtracts from total remaining distance.
     */
    private fun getDistanceToStep(navigating: NavigationState.Navigating, adjustedStepIndex: Int, remainingDistance: Float) =
        (remainingDistance.toDouble() - navigating.route.currentLeg.steps()!!
            .subList(adjustedStepIndex + 1, navigating.route.currentLeg.steps()!!.size)
            .map { it.distance() }.sum()).toFloat()

    /**
     * Primary duration calculation using route annotations when available.
     * Calculates remaining duration based on annotation data, progress, and geometry boundaries.
     */
    private fun getDurationFromAnnotation(
        navigating: NavigationState.Navigating,
        snap: RouteSnapResult,
        adjustedStepIndex: Int,
        remainingDistance: Float,
    ): Long =
        navigating.route.currentLeg.annotation()?.duration()?.let { duration ->
            val currentLeg = duration[snap.geometryIndex] * (1 - snap.segmentFraction) * 1000

            // Segments after the current one are added up to, but excluding, the index one before
            // the step start. When the snap is already at or past that index, only the current
            // segment's remainder counts.
            val geometryIndex = navigating.route.routeHolder
                .getStepStartGeometryIndex(navigating.route.legIndex, adjustedStepIndex) - 1
            if (snap.geometryIndex < geometryIndex) {
                val remainingSegments = duration.subList(snap.geometryIndex + 1, geometryIndex).sum() * 1000
                (remainingSegments + currentLeg).toLong()
            } else {
                currentLeg.toLong()
            }
        } ?: estimateDurationFromRatio(navigating, adjustedStepIndex, remainingDistance)

    /**
     * Fallback duration estimation when other methods fail.
     * Uses a simple ratio-based calculation: (remaining distance / total step distance) * total step duration.
     */
    private fun estimateDurationFromRatio(
        navigating: NavigationState.Navigating,
        adjustedStepIndex: Int,
        remainingDistance: Float,
    ): Long = (navigating.route.currentLeg.steps()!![adjustedStepIndex].duration() *
        (remainingDistance / navigating.route.currentLeg.steps()!![adjustedStepIndex].distance()) * 1000).toLong()

    /**
     * Derives the tracking state from the snapped progress, the location validation and the off-route state.
     */
    private fun resolveNavigationStatus(
        navigating: NavigationState.Navigating,
        offRouteState: OffRouteState,
        snap: RouteSnapResult,
    ): TrackingState =
        when {
            // Arrival is checked first, so it wins over missing validation and off-route. E.g. for
            // a 1000 m leg and a 30 m threshold, anything past 970 m is COMPLETE.
            snap.distanceAlongLeg > navigating.route.currentLeg.distance()!! - config.getArrivalDistanceThreshold() ->
                TrackingState.COMPLETE
            // An unvalidated location outranks the off-route state. It never yields TRACKING.
            locationSnapper.getValidationStatus().isNotValidated() -> TrackingState.UNCERTAIN
            !offRouteState.isOffRoute && !offRouteState.isRerouting -> TrackingState.TRACKING
            else -> TrackingState.FREE_TRACKING
        }

    /**
     * Creates the initial LocationUpdate state with default values.
     */
    private fun createInitialState(location: Location?): LocationUpdate {
        val trackingState = TrackingState.INITIALIZING
        // Before any prediction is possible, every distance, duration and index is zero and both
        // lists are empty.
        val offRouteState = OffRouteState(false, false, false, false)
        val validationStatus = locationSnapper.getValidationStatus()
        val locationPair = location?.let { LocationUpdate.LocationPair(it, it) }
        return LocationUpdate(
            trackingState, offRouteState, validationStatus, locationPair, 0, 0.0f, 0L, 0, 0f, null, null, false,
            emptyList(), emptyList()
        )
    }

    /**
     * Checks if the current navigation progress is on the final leg of the route.
     * Compares the current leg index against the total number of legs in the route.
     */
    private fun isFinalLeg(progress: RouteProgress) =
        progress.getRoute().legs() != null && progress.getRoute().legs()!!.size == progress.getLegIndex() + 1

    /**
     * Determines if the navigation has reached the final leg of the active route.
     *
     * @return true if on the last leg of the route
     */
    private fun isLastLegReached(navigating: NavigationState.Navigating) =
        navigating.route.route.legs() != null && navigating.route.route.legs()!!.size == navigating.route.legIndex + 1

    /**
     * Re-initializes the route progress tracking with the geometry of the current leg.
     */
    private fun updateRouteProgress(routeReady: NavigationState.RouteReady) {
        // Only the current leg's geometry is loaded, so snapped distances are relative to the
        // start of that leg.
        progressTracker.initialize(routeReady.routeHolder.getLegGeometry(routeReady.legIndex))
    }

    /**
     * Selects the voice instruction based on the current distance to the maneuver point.
     */
    private fun getVoiceInstruction(
        navigating: NavigationState.Navigating,
        adjustedStepIndex: Int,
        remainingDistance: Float,
        speed: Float,
    ): VoiceInstructions? =
        if (config.isReactionTimeVoiceEnabled()) {
            findVoiceByReactionTime(navigating, adjustedStepIndex, remainingDistance, speed)
        } else {
            findVoiceByDistance(navigating, adjustedStepIndex, remainingDistance)
        }

    /**
     * Finds the appropriate voice instruction based on reaction time calculations.
     * Calculates distance thresholds based on speed and finds instructions that
     * provide adequate reaction time before the maneuver point.
     */
    private fun findVoiceByReactionTime(
        navigating: NavigationState.Navigating,
        adjustedStepIndex: Int,
        remainingDistance: Float,
        speed: Float,
    ): VoiceInstructions? {
        // Match the speed range and apply the reaction time: distance = speed × time
        val requiredDistance = ((config.getMinimumRequiredReactionTimes()
            .find { it.getFromSpeed().toFloat() <= speed && speed <= it.getToSpeed().toFloat() }
            ?.getRequiredTime() ?: 0f) * speed).toDouble()
            .takeIf { it <= config.getMaxVoiceAnnouncementDistance() }
            ?: config.getMaxVoiceAnnouncementDistance()

        // The required distance is speed × the reaction time of the first speed band containing
        // the speed, capped at the maximum announcement distance. With no matching band it is 0.
        // E.g. 20 m/s with 5 s gives 100 m.
        val voiceInstructions =
            navigating.route.currentLeg.steps()?.get(adjustedStepIndex)?.voiceInstructions()?.asReversed()
        // The first entry of the reversed list is treated as distance zero. Any entry fires once
        // the remaining distance is within its own distance plus the tolerance, or within the
        // required distance, so higher speeds announce earlier.
        return voiceInstructions?.find { entity ->
            // The first entry counts as distance zero
            val distanceAlongGeometry =
                if (voiceInstructions.indexOf(entity) == 0) 0.0 else entity.distanceAlongGeometry()!!.toDouble()

            remainingDistance <= maxOf(distanceAlongGeometry + config.getVoiceDistanceTolerance(), requiredDistance)
        }
    }

    /**
     * Finds voice instructions based on distance range criteria.
     * Searches current step's voice instructions to find ones within the specified range.
     */
    private fun findVoiceByDistance(
        navigating: NavigationState.Navigating,
        adjustedStepIndex: Int,
        remainingDistance: Float,
    ): VoiceInstructions? =
        navigating.route.currentLeg.steps()?.get(adjustedStepIndex)?.voiceInstructions()?.find { entity ->
            val from = entity.distanceAlongGeometry()!!
            val to = entity.distanceAlongGeometry()!!
            from > remainingDistance - config.getVoiceDistanceTolerance() &&
                to < remainingDistance + config.getVoiceDistanceTolerance()
        }

    /**
     * Processes periodic location update events from the GPS tracking system.
     * Transforms raw location data into navigation state, handling initialization
     * from different states.
     *
     * @param location The new GPS location update from the device
     */
    fun onLocationUpdate(location: Location) {
        val performanceMonitor = AppLogger.getInstance().getPerformanceMonitor()
        val traceToken = performanceMonitor?.startSession(NavigationPerformanceMonitor.PerformanceMetric.NavigatorUpdateLocation)
        // Every fix goes through the snapper first, even in Idle. Validation and prediction
        // therefore have data before a route exists.
        val snappedPosition = locationSnapper.processLocation(location)
        navigationState = when (val state = navigationState) {
            is NavigationState.RouteReady -> NavigationState.Navigating(
                route = state,
                rawLocation = location,
                snapScore = progressTracker.snapScore(location, snappedPosition, false),
                remainingDistance = state.currentLeg.distance(),
                lastAnnouncedStepIndex = null,
                voiceInstructionQueue = LinkedHashSet()
            )
            is NavigationState.Navigating -> {
                // Built here only to obtain toGoFinalLeg for scoring.
                val input = RerouteInput(
                    location,
                    getDestination(),
                    state.remainingDistance,
                    toGoFinalLeg = isLastLegReached(state),
                    rerouteOnDemandConfig
                )
                state.copy(
                    rawLocation = location,
                    snapScore = progressTracker.snapScore(location, snappedPosition, input.toGoFinalLeg)
                )
            }
            is NavigationState.WaitingForRoute -> {
                // While waiting, only the latest location is kept.
                state.copy(location)
            }
            NavigationState.Idle -> NavigationState.WaitingForRoute(location)
        }
        if (traceToken != null) {
            performanceMonitor?.endSession(traceToken)
        }
    }

    /**
     * Initializes or updates navigation with a new route.
     */
    fun setRoute(route: DirectionsRoute, routeType: RouteMode, legIndex: Int) {
        val routeHolder = RouteHolder(route)
        val routeReady = NavigationState.RouteReady(route, legIndex, routeHolder)
        navigationState = when (val state = navigationState) {
            is NavigationState.WaitingForRoute -> {
                val lastLocation = state.location
                // A route arriving after a location goes straight to Navigating. It starts with a
                // snap score of 1.0, and the remaining distance is seeded from the selected leg's
                // distance.
                NavigationState.Navigating(
                    route = routeReady,
                    rawLocation = lastLocation,
                    snapScore = 1.0,
                    remainingDistance = routeReady.currentLeg.distance(),
                    lastAnnouncedStepIndex = null,
                    voiceInstructionQueue = LinkedHashSet()
                )
            }
            is NavigationState.Navigating -> state.copy(route = routeReady)
            // Without a prior location, the state stays RouteReady until the next location update.
            NavigationState.Idle, is NavigationState.RouteReady -> routeReady
        }
        // Only NEW_ROUTE resets the turn flag, marks the detector snapped and reloads leg
        // geometry. Other modes swap the route but keep the existing progress geometry.
        if (routeType == RouteMode.NEW_ROUTE) {
            locationSnapper.updateTurnFlag(route.canTurnAtOrigin() == true)
            rerouteManager.markSnapped()
            updateRouteProgress(routeReady)
        }
    }

    /**
     * Manually sets the current leg of the route and resets progress tracking.
     * This can be used to manually navigate to a specific leg.
     */
    fun setLegIndex(legIndex: Int): LocationUpdate {
        // The return inside each also block exits setLegIndex with a fresh prediction for the
        // current time. Calling it without a route throws.
        return when (val state = navigationState) {
            is NavigationState.RouteReady -> {
                // If we are in RouteReady, just update the legIndex in route and progress
                state.copy(legIndex = legIndex).let {
                    navigationState = it
                    updateRouteProgress(it)
                    return predictState(0)
                }
            }

            is NavigationState.Navigating -> {
                state.copy(
                    route = state.route.copy(legIndex = legIndex),
                ).let {
                    navigationState = it
                    updateRouteProgress(it.route)
                    return predictState(0)
                }
            }

            is NavigationState.WaitingForRoute, NavigationState.Idle ->
                throw IllegalStateException("route is not ready")
        }

    }

    /**
     * Generates a predictive LocationUpdate for a target timestamp by projecting
     * the last known location forward using kinematics and route constraints.
     *
     * @param timeAheadMillis The delta from current time to project the location (ms)
     * @return LocationUpdate containing predicted location and maneuver data
     */
    fun predictState(timeAheadMillis: Long): LocationUpdate {
        val performanceMonitor = AppLogger.getInstance().getPerformanceMonitor()
        val monitorToken = performanceMonitor?.startSession(NavigationPerformanceMonitor.PerformanceMetric.NavigatorRetrieveStatus)

        // Calculate the target prediction time
        val predictionTime = systemClock.elapsedTimeMillis() + timeAheadMillis

        // Project position forward if location exists
        val predictedLocation = locationSnapper.predictLocation(predictionTime)

        // No stored fix yet means an initial state. After that, a Navigating state is required,
        // otherwise this throws.
        if (predictedLocation == null)
            return createInitialState(locationSnapper.getLastLocation())

        val navigating = navigationState as? NavigationState.Navigating
            ?: throw IllegalStateException("route/location is not ready")

        val (predictedRawLocation, predictedVector) = predictedLocation
        val rerouteInput = RerouteInput(
            predictedRawLocation,
            getDestination(),
            navigating.remainingDistance,
            isLastLegReached(navigating),
            rerouteOnDemandConfig
        )
        // Calculate progress based on predicted location
        val snap = progressTracker.snap(predictedRawLocation, predictedVector, rerouteInput.toGoFinalLeg)

        // Check for rerouting needs
        val offRouteState = rerouteManager.update(navigating.snapScore, rerouteInput)

        // Determine the status based on predicted location
        val status = resolveNavigationStatus(navigating, offRouteState, snap)
        // Use the snapped location while tracking
        val isTracking = (status == TrackingState.TRACKING || status == TrackingState.COMPLETE)
        // The route-snapped point is reported only while tracking or complete; otherwise the raw
        // predicted location is reported.
        val currentLocation = if (isTracking) snap.snappedLocation else predictedRawLocation

        // Calculate remaining distance and prepare step indices
        val routeHolder = navigating.route.routeHolder
        // The step is looked up at the end vertex of the current segment, geometryIndex + 1.
        val adjustedStepIndex = routeHolder.getStepIndexAt(navigating.route.legIndex, snap.geometryIndex + 1)
        val remainingDistance = getRemainingDistance(navigating, snap)
        // The stored remaining distance feeds the RerouteInput built on later calls.
        navigationState = navigating.copy(
            remainingDistance = remainingDistance.toDouble()
        )
        // Subtracts the distances of all later steps from the leg remainder. E.g. 1200 m left with
        // later steps of 500 m and 400 m gives 300 m to the next step.
        val remainingDistanceToNextStep = getDistanceToStep(navigating, adjustedStepIndex, remainingDistance)
        // Indices and geometry are trimmed from the snap point only while tracking. Otherwise the
        // whole route geometry is returned.
        val remainingRouteGeometryIndices = if (isTracking)
            routeHolder.getRemainingGeometryIndices(navigating.route.legIndex, snap.geometryIndex + 1) else null
        val currentLegGeometry = if (isTracking)
            routeHolder.getRemainingGeometry(navigating.route.legIndex, snap.geometryIndex)
        else routeHolder.getRouteGeometry()

        // Process voice instructions
        val voiceInstructions = getVoiceInstruction(
            navigating,
            adjustedStepIndex,
            remainingDistanceToNextStep,
            predictedRawLocation.speed.toFloat()
        ).let {
            // Suppresses an instruction already queued for the same step, and all instructions
            // while off route.
            if ((adjustedStepIndex == navigating.lastAnnouncedStepIndex &&
                        navigating.voiceInstructionQueue.contains(it))
                || offRouteState.isOffRoute
            )
                null
            else
                it
        }

        // Update the navigation state with voice instructions if needed
        val announcedVoiceInstructions: VoiceInstructions? = voiceInstructions?.takeIf { it ->
            if (adjustedStepIndex != navigating.lastAnnouncedStepIndex) {
                // Clearing on a step change stops the previous step's instructions from
                // suppressing the new step's ones.
                navigating.voiceInstructionQueue.clear()
            }
            navigating.voiceInstructionQueue.add(it)
            // Update state only when we have new voice instructions
            navigationState = navigating.copy(
                remainingDistance = remainingDistance.toDouble(),
                lastAnnouncedStepIndex = adjustedStepIndex
            )
            // The predicate always accepts. It exists to record the announcement in the queue and
            // the state.
            true
        }

        // Create and return the predicted state
        val predictedState = LocationUpdate(
            state = status,
            rerouteState = offRouteState,
            locationValidationStatus = locationSnapper.getValidationStatus(),
            locationPair = LocationUpdate.LocationPair(
                raw = predictedRawLocation,
                snapped = currentLocation
            ),
            legIndex = navigating.route.legIndex,
            remainingDistance = remainingDistance,
            remainingDuration = getRemainingDuration(navigating, snap, adjustedStepIndex, remainingDistanceToNextStep),
            stepIndex = adjustedStepIndex,
            remainingDistanceToNextStep = remainingDistanceToNextStep,
            voiceInstruction = announcedVoiceInstructions,
            bannerInstruction = findBannerInstruction(navigating, adjustedStepIndex, remainingDistanceToNextStep),
            isSpeedNoticeable = false,
            remainingRouteGeometryIndices =
                remainingRouteGeometryIndices,
            remainingRouteGeometry = currentLegGeometry
        )

        // Stop the performance trace if one was started
        if (monitorToken != null) {
            performanceMonitor?.endSession(monitorToken)
        }
        return predictedState
    }

    /**
     * Requests an immediate route recalculation to reach the specified destination.
     */
    fun requestReroute(shouldReroute: NavigationMode) {
        // Requires that a location has been processed; the non-null assertion throws before the
        // first update.
        rerouteManager.setRerouteDemand(
            shouldReroute,
            RerouteInput(
                locationSnapper.getLastLocation()!!,
                getDestination(),
                rerouteOnDemandConfig = rerouteOnDemandConfig
            )
        )
    }
}
