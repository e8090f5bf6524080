/*
 * Decides, fix by fix, whether the driver is off the route and whether to request a reroute, ask
 * the user, or switch to free tracking, by comparing a snap score with a configured threshold. The
 * single state moves from NotTracking to Tracking while off route, then to Requesting or
 * FreeTracking once enough time and distance have passed, and back to NotTracking on an on-route
 * score, a snap or a reroute result. update drives these transitions on each fix. onResult,
 * setRerouteDemand, reset and markSnapped change the same state from outside, and analytics events
 * are sent along the way.
 */
package nav.snap

import android.location.Location
import app.camera.RerouteOnDemandSettings
import app.core.NavigationConfigSource
import app.core.AnalyticsManager
import app.maps.ElapsedTimeSource
import app.store2.MapFeedbackState
import navigation.state.NavigationMode
import navigation.state.OffRouteState
import navigation.state.RerouteReason

/**
 * Turns per-fix snap scores into off-route decisions, keeping one TrackingStatus
 * across calls. The near-destination reroute count and the stored reroute answer carry over
 * through every state change unless a step below resets them.
 */
internal class OffRouteDetector(
    private val config: NavigationConfigSource,
    private val rerouteOnDemandConfig: RerouteOnDemandSettings,
    private val systemClock: ElapsedTimeSource,
    private val analyticsManager: AnalyticsManager,
    private val jammingStore: MapFeedbackState
) {
    /**
     * Starts not tracking, with no request location, a zero near-destination reroute count and the
     * NOUN answer, so the first off-route fix starts tracking and the first gap check passes.
     */
    private var state: TrackingStatus =
        TrackingStatus.NotTracking(
            lastRequestOffRouteLocation = null,
            rerouteCountNearDestination = 0,
            rerouteQuestionResult = NavigationMode.NOUN
        )

    /**
     * True when no request has been made yet (null location) or the fix is strictly farther than
     * the configured gap from the last request location; with a 50 m gap, a fix exactly 50 m away
     * returns false.
     */
    private fun isMovedBeyondThreshold(
        lastLocation: Location?,
        currentLocation: Location
    ): Boolean = lastLocation == null ||
            lastLocation.distanceTo(currentLocation) > config.getMinGapInMetersWhileTracking()

    /**
     * Maps the user's answer to the reroute question onto one click event, passing the input's
     * distance and accuracy; NOUN sends nothing.
     */
    private fun dispatchAnalytics(state: NavigationMode, rerouteInput: RerouteInput) {
        when (state) {
            NavigationMode.REROUTE_DEMANDED -> rerouteInput.run {
                analyticsManager.onClickResumeNavigationInRerouteQuestion(distanceToDestination, accuracy)
            }

            NavigationMode.END_NAVIGATION -> rerouteInput.run {
                analyticsManager.onClickEndNavigationInRerouteQuestion(distanceToDestination, accuracy)
            }

            NavigationMode.FREE_TRACKING -> rerouteInput.run {
                analyticsManager.onClickCloseInRerouteQuestion(distanceToDestination, accuracy)
            }
            NavigationMode.NOUN->{}
        }
    }

    /**
     * The question is due only when more near-destination reroutes have been counted than the
     * configured minimum, no answer is stored yet, and the current input is user demanded; with a
     * minimum of 2, a count of 3 is the first that qualifies.
     */
    private fun shouldReroute(rerouteInput: RerouteInput): Boolean =
        (state.rerouteCountNearDestination > rerouteOnDemandConfig.getMinimumRerouteCount()) &&
                (state.rerouteQuestionResult == NavigationMode.NOUN) &&
                rerouteInput.isUserDemanded

    fun update(
        snapScore: Double,
        rerouteInput: RerouteInput
    ): OffRouteState {
        // One timestamp per call, used both to start tracking and to measure how long tracking has
        // lasted.
        val now = systemClock.elapsedRealtimeMillis

        // Both the threshold and, below, the minimum duration depend on whether map feedback exists.
        val minOnRouteScore = config.getMaxOnRadiusMeter(jammingStore.hasFeedback())
        // Strictly below the threshold; a score equal to it takes the on-route branch.
        val isOffRoute = snapScore < minOnRouteScore

        // The count survives only while it is nonzero and the input is user demanded; otherwise it
        // drops to 0. A stored count of 3 with isUserDemanded false becomes 0 and logs a reset
        // event, while the same count with isUserDemanded true stays 3. It reaches the state only
        // where a branch builds a new state value; the Requesting copy and branches that keep the
        // state as it is leave the stored count unchanged.
        var reportedCount = if (state.rerouteCountNearDestination == 0 || !rerouteInput.isUserDemanded) {
            if (state.rerouteCountNearDestination > 0) {
                analyticsManager.onResetRerouteCountInRerouteQuestion(
                    rerouteInput.distanceToDestination,
                    rerouteInput.accuracy,
                    snapScore
                )
            }
            0
        } else {
            state.rerouteCountNearDestination
        }

        if (!isOffRoute) {
            // Elapsed time is known only when coming from Tracking; leaving FreeTracking or
            // Requesting for the route sends no event.
            val startTracking = (state as? TrackingStatus.Tracking)?.let { tracking ->
                now - tracking.startTime
            }

            if (startTracking != null)
                // Reported with isResolved false here, whereas the Tracking branch reports true
                // when it moves on to a request or to free tracking.
                analyticsManager.onOffRouteResolved(
                    isResolved = false,
                    timeLapseMs = startTracking
                )

            // Keeps the request location and stored answer, so the distance gate and the answer
            // carry over the return to the route.
            state = TrackingStatus.NotTracking(
                lastRequestOffRouteLocation = state.lastRequestOffRouteLocation,
                rerouteCountNearDestination = reportedCount,
                rerouteQuestionResult = state.rerouteQuestionResult
            )
            return OffRouteState(
                isOutOfRouteDriving = false,
                shouldRequestOffRoute = false,
                shouldAskUserForReroute = false,
                isFlightModeDriving = false
            )
        }

        if (state is TrackingStatus.FreeTracking) {
            val freeTrackingState = state as TrackingStatus.FreeTracking
            // While free tracking, a request is allowed when the input is not user demanded, or
            // when the stored answer passes isRerouteDemanded.
            val isUserAllowedFreeTracking =
                (!rerouteInput.isUserDemanded || freeTrackingState.rerouteQuestionResult.isRerouteDemanded())

            // The gap is measured from the location FreeTracking carried over from Tracking, or
            // from the previous request.
            val shouldDemand = isUserAllowedFreeTracking && isMovedBeyondThreshold(
                freeTrackingState.lastRequestOffRouteLocation,
                rerouteInput.location
            )

            // Otherwise the state stays the same FreeTracking value.
            if (shouldDemand) {
                state = TrackingStatus.Requesting(
                    lastRequestOffRouteLocation = rerouteInput.location,
                    rerouteCountNearDestination = reportedCount,
                    rerouteQuestionResult = freeTrackingState.rerouteQuestionResult
                )
            }

            // This branch always reports out-of-route and flight-mode driving, even on the call
            // that moved to Requesting; the user is asked only while no answer is stored.
            return OffRouteState(
                isOutOfRouteDriving = true,
                shouldRequestOffRoute = shouldDemand,
                shouldAskUserForReroute = freeTrackingState.rerouteQuestionResult == NavigationMode.NOUN,
                isFlightModeDriving = true
            )
        }

        // The first off-route fix only starts the clock, so no request is made on it whatever the
        // score.
        if (state is TrackingStatus.NotTracking) {
            state = TrackingStatus.Tracking(
                lastRequestOffRouteLocation = state.lastRequestOffRouteLocation,
                rerouteCountNearDestination = reportedCount,
                rerouteQuestionResult = state.rerouteQuestionResult,
                startTime = now
            )
            return OffRouteState(
                isOutOfRouteDriving = true,
                shouldRequestOffRoute = false,
                shouldAskUserForReroute = false,
                isFlightModeDriving = false
            )
        }

        if (state is TrackingStatus.Tracking) {
            val trackingState = state as TrackingStatus.Tracking
            // With startTime 10000, now 12500 and a 3000 ms minimum, 2500 is too short and no
            // request is made; from 13000 on it qualifies if the fix has also moved past the gap.
            val timeSinceOffRoute = now - trackingState.startTime
            val minOffRouteMs = config.getMinOffRouteDurationMs(jammingStore.hasFeedback())

            val shouldDemandReroute =
                (timeSinceOffRoute >= minOffRouteMs) &&
                        isMovedBeyondThreshold(trackingState.lastRequestOffRouteLocation, rerouteInput.location)
            // Worked out whatever the elapsed time, so the question can be shown while the timer
            // is still running.
            val wantTriggerReroute = shouldReroute(rerouteInput)

            if (shouldDemandReroute) {
                analyticsManager.onOffRouteResolved(
                    isResolved = true,
                   timeLapseMs = timeSinceOffRoute
                )

                // Free tracking is chosen when a user-demanded input meets an answer that passes
                // isRerouteNotDemanded, or when the question is due; otherwise Requesting records
                // the current fix as the new request location.
                val isUserWantFreeTracking =
                    (rerouteInput.isUserDemanded && trackingState.rerouteQuestionResult.isRerouteNotDemanded()) || wantTriggerReroute
                state = if (isUserWantFreeTracking) {
                    TrackingStatus.FreeTracking(
                        lastRequestOffRouteLocation = trackingState.lastRequestOffRouteLocation,
                        rerouteCountNearDestination = reportedCount,
                        rerouteQuestionResult = trackingState.rerouteQuestionResult
                    )
                } else {
                    TrackingStatus.Requesting(
                        lastRequestOffRouteLocation = rerouteInput.location,
                        rerouteCountNearDestination = reportedCount,
                        rerouteQuestionResult = trackingState.rerouteQuestionResult
                    )
                }
            }
            // Sent on every Tracking call where the question is due, whether or not a request was
            // made.
            if (wantTriggerReroute) {
                analyticsManager.onShowRerouteQuestion(
                    rerouteInput.distanceToDestination,
                    rerouteInput.accuracy,
                    snapScore
                )
            }

            // Read after the possible transition: a request is signalled only on the move to
            // Requesting, and flight mode only on the move to FreeTracking.
            return OffRouteState(
                isOutOfRouteDriving = true,
                shouldRequestOffRoute = shouldDemandReroute && state !is TrackingStatus.FreeTracking,
                shouldAskUserForReroute = wantTriggerReroute,
                isFlightModeDriving = state is TrackingStatus.FreeTracking
            )
        }

        // Any state not handled above throws IllegalStateException through error.
        if (state !is TrackingStatus.Requesting) {
            error("OffRoute detector encounter bad state")
        }

        val requestingState = state as TrackingStatus.Requesting
        // Inside Requesting a new request is signalled on each fix that moved past the gap, and
        // that fix becomes the next reference location.
        val shouldDemandReroute =
            isMovedBeyondThreshold(requestingState.lastRequestOffRouteLocation, rerouteInput.location)
        // The failed count grows only through onResult with TIMEOUT or FAILED.
        val requestToThreshold = requestingState.offRouteFailedRequestCount >= config.minimumStepCount

        // offRouteReported latches to true, so the failure event is sent once per Requesting
        // state.
        val isReported = if (requestToThreshold && !requestingState.offRouteReported) {
            analyticsManager.onOffRouteRequestFailed(
                requestingState.offRouteFailedRequestCount
            )
            true
        } else requestingState.offRouteReported

        state = requestingState.copy(
            lastRequestOffRouteLocation = if (shouldDemandReroute)
                rerouteInput.location
            else
                requestingState.lastRequestOffRouteLocation,
            offRouteReported = isReported
        )

        // Once failures reach the threshold, out-of-route driving is reported false while requests
        // continue; with minimumStepCount 3, this starts after the third failure.
        return OffRouteState(
            isOutOfRouteDriving = !requestToThreshold,
            shouldRequestOffRoute = shouldDemandReroute,
            shouldAskUserForReroute = false,
            isFlightModeDriving = false
        )
    }

    /**
     * TIMEOUT, FAILED and SNAP act only in Requesting; in any other state the early return leaves
     * the state untouched. REROUTE clears the state from any kind.
     */
    fun onResult(result: RerouteReason, rerouteInput: RerouteInput?) {
        state = when (result) {
            RerouteReason.TIMEOUT, RerouteReason.FAILED -> {
                val requestingState = state as? TrackingStatus.Requesting ?: return
                requestingState.copy(
                    rerouteCountNearDestination = requestingState.rerouteCountNearDestination,
                    rerouteQuestionResult = requestingState.rerouteQuestionResult,
                    offRouteFailedRequestCount = requestingState.offRouteFailedRequestCount + 1
                )
            }

            // SNAP ends the request but keeps the location, count and answer.
            RerouteReason.SNAP -> {
                val requestingState = state as? TrackingStatus.Requesting ?: return
                TrackingStatus.NotTracking(
                    lastRequestOffRouteLocation = requestingState.lastRequestOffRouteLocation,
                    rerouteCountNearDestination = requestingState.rerouteCountNearDestination,
                    rerouteQuestionResult = requestingState.rerouteQuestionResult
                )
            }

            // Counted only for a non-null, user-demanded input, so a count of 2 becomes 3; a null
            // or undemanded input resets it to 0.
            RerouteReason.REROUTE,
            -> {
                TrackingStatus.NotTracking(
                    lastRequestOffRouteLocation = state.lastRequestOffRouteLocation,
                    rerouteCountNearDestination = if (rerouteInput == null || !rerouteInput.isUserDemanded)
                        0
                    else
                        state.rerouteCountNearDestination + 1,
                    rerouteQuestionResult = state.rerouteQuestionResult
                )
            }

            else -> return
        }
    }

    /**
     * Stores the answer on whatever state is current, then logs it. A stored answer other than
     * NOUN blocks shouldReroute and steers the free-tracking choices in update.
     */
    fun setRerouteDemand(
        doesUserDemandReroute: NavigationMode,
        rerouteInput: RerouteInput
    ) {
        state = state.clone(rerouteQuestionResult = doesUserDemandReroute)
        dispatchAnalytics(state = doesUserDemandReroute, rerouteInput = rerouteInput)
    }

    /**
     * Clears the answer and the count while keeping the state kind and the location; each clone
     * replaces the state value.
     */
    fun reset() {
        state = state.clone(rerouteQuestionResult = NavigationMode.NOUN)
        state = state.clone(rerouteCountNearDestination = 0)

    }

    /**
     * Same target as the on-route path in update, but without the analytics event or the count
     * reset.
     */
    fun markSnapped() {
        state = TrackingStatus.NotTracking(
            lastRequestOffRouteLocation = state.lastRequestOffRouteLocation,
            rerouteCountNearDestination = state.rerouteCountNearDestination,
            rerouteQuestionResult = state.rerouteQuestionResult
        )
    }
}
