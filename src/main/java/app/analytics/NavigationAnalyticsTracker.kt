/*
 * Turns navigation, search-filter, contribute and chat UI events into analytics calls, each ending
 * in analyticsEventSender.logEventWithParams with an event name and up to two Bundles. Many
 * methods build a short bundle with generic keys such as quantity, group_id or content_type, and a
 * fuller bundle with descriptive keys. The fuller bundle is often handed to
 * coreAnalyticsManager.onRestoreState so that call can add its own entries before logging. The
 * class keeps no state between calls and only reads or calls its injected collaborators. Three
 * exit paths call coreAnalyticsManager.onBackPressed after logging, and navigationViewOpen also
 * sends two metrixManager events.
 */
package app.analytics

import android.os.Bundle
import app.core.AnalyticsManager
import ir.obredex.domain.entity.ConnectivityStateEntity
import app.core.NavigationAnalyticsLogger
import app.core.ScreenCallbacks
import ir.obredex.domain.entity.LatLngEntity
import kotlin.math.abs

/**
 * Implements AnalyticsManager over five constructor dependencies held as private vals that are
 * never reassigned. No method stores anything between calls, so the order in which events arrive
 * does not change what any later event contains.
 */
class NavigationAnalyticsTracker(
    private val analyticsPreferences: AnalyticsVersionStore,
    private val metrixManager: MetrixTracker,
    private val coreAnalyticsManager: ScreenCallbacks,
    private val analyticsEventSender: NavigationAnalyticsLogger,
    private val deviceInfo: DeviceInfo
) : AnalyticsManager {
    /**
     * Widens the Int to Long under quantity, so a value of 3 is logged as 3L in both bundles.
     */
    override fun reRoute(value: Int) {
        val params = Bundle().apply {
            putLong("quantity", value.toLong())
        }
        // Bundle(Bundle) copies the mappings into a new Bundle. What onRestoreState writes
        // therefore lands only in the copy, and params keeps its single quantity entry.
        val screenNameParams = Bundle(params)
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "ReRoute",
            params,
            screenNameParams
        )
    }

    /**
     * params stays empty, but copying it still gives a separate Bundle, so any entries
     * onRestoreState adds go only into screenNameParams.
     */
    override fun onFinishNavigationClick() {
        val params = Bundle()
        val screenNameParams = Bundle(params)
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "clickOnFinishNavigation",
            params,
            screenNameParams
        )
        // Runs only after the event has been logged, so the logged bundle holds whatever
        // onRestoreState wrote before this call.
        coreAnalyticsManager.onBackPressed()
    }

    override fun selectAlternativeRouteForNavigation(
        selectedRouteIndex: Int,
        viewMode: String?,
        routeTag: String?,
        newRouteId: String?,
        isSelectedSameAsCurrent: Boolean?
    ) {
        // The short bundle uses generic keys: index, source for viewMode and value for routeTag. A
        // null string is stored as a null mapping rather than skipped.
        val params = Bundle().apply {
            putInt("index", selectedRouteIndex)
            putString("source", viewMode)
            putString("value", routeTag)
        }

        // onRestoreState runs first here, so any same-named key it wrote is overwritten by the
        // route values put after it.
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putInt("index", selectedRouteIndex)
            putString("viewMode", viewMode)
            putString("routeTag", routeTag)
            putString("newRouteId", newRouteId)
            // isSelectedSameAsCurrent is typed nullable but must be non-null. The !! throws
            // NullPointerException before anything is logged.
            putBoolean("isSameAsCurrentRoute", isSelectedSameAsCurrent!!)
        }

        analyticsEventSender.logEventWithParams(
            "selectAlternativeRouteForNavigation",
            params,
            screenNameParams
        )
    }

    /**
     * Logs only the event name with both bundles null, so no onRestoreState entries are attached.
     * showAlternativeRoutesAsList and clickOnAlternativeRoutesWhileNavigation below do the same.
     */
    override fun showAlternativeRoutesOnMap() {
        analyticsEventSender.logEventWithParams(
            "showAlternativeRoutesOnMap",
            null,
            null
        )
    }

    override fun showAlternativeRoutesAsList() {
        analyticsEventSender.logEventWithParams(
            "showAlternativeRoutesAsList",
            null,
            null
        )
    }

    override fun clickOnAlternativeRoutesWhileNavigation() {
        analyticsEventSender.logEventWithParams(
            "clickOnAlternativeRoutesWhileNavigation",
            null,
            null
        )
    }

    /**
     * Sends no short bundle. isFreeTracking is put after onRestoreState, so it replaces any
     * same-named entry that call wrote. routeOverviewClicked below has the same shape.
     */
    override fun exitNavigationClick(isFreeTracking: Boolean) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putBoolean("isFreeTracking", isFreeTracking)
        }
        analyticsEventSender.logEventWithParams(
            "ExitNavigationClick",
            null,
            screenNameParams
        )
    }

    /**
     * The reason string is stored as group_id in the short bundle and as reason in the fuller one.
     * The fuller bundle is built fresh, not copied, so group_id stays out of it.
     */
    override fun navigationTrackingGps(reason: String) {
        val params = Bundle().apply {
            putString("group_id", reason)
        }
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putString("reason", reason)
        }
        analyticsEventSender.logEventWithParams(
            "NavigationTrackingGps",
            params,
            screenNameParams
        )
    }

    /**
     * Logs only what onRestoreState writes into an otherwise empty bundle.
     */
    override fun navigationTrackingNorth() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "NavigationTrackingNorth",
            null,
            screenNameParams
        )
    }

    override fun routeOverviewClicked(isFreeTracking: Boolean) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putBoolean("isFreeTracking", isFreeTracking)
        }
        analyticsEventSender.logEventWithParams(
            "RouteOverviewClicked",
            null,
            screenNameParams
        )
    }

    /**
     * value is already a Long and goes in unchanged. The copy-then-restore sequence matches
     * reRoute.
     */
    override fun onOffRouteFinished(value: Long) {
        val params = Bundle().apply {
            putLong("quantity", value)
        }
        val screenNameParams = Bundle(params)
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "onOffRouteFinished",
            params,
            screenNameParams
        )
    }

    /**
     * Both isResolved and timeLapseMs sit in the short bundle, and through the Bundle(params) copy
     * they also sit in the fuller one beside onRestoreState's entries.
     */
    override fun onOffRouteResolved(isResolved: Boolean, timeLapseMs: Long) {
        val params = Bundle().apply {
            putBoolean("isResolved", isResolved)
            putLong("timeLapseMs", timeLapseMs)
        }
        val screenNameParams = Bundle(params)
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "onOffRouteResolved",
            params,
            screenNameParams
        )
    }

    /**
     * Widens failedRequestCount to Long under quantity, so 2 is logged as 2L.
     */
    override fun onOffRouteRequestFailed(failedRequestCount: Int) {
        val params = Bundle().apply {
            putLong("quantity", failedRequestCount.toLong())
        }
        val screenNameParams = Bundle(params)
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "onOffRouteRequestFailed",
            params,
            screenNameParams
        )
    }

    /**
     * Unlike reRoute, the copy goes straight to the logger without onRestoreState, so both bundles
     * hold only quantity.
     */
    override fun offRoute(value: Int) {
        val params = Bundle().apply {
            putLong("quantity", value.toLong())
        }
        val screenNameParams = Bundle(params)
        analyticsEventSender.logEventWithParams(
            "OffRoute",
            params,
            screenNameParams
        )
    }

    override fun navigationViewOpen(
        aclid: String?,
        contentType: String?,
        groupId: String?,
        voiceAssistantId: Int?,
        itemCategory: String?,
        duration: Double?,
        distance: Double?,
        uuid: String?,
        destination: LatLngEntity?,
        isVoiceAssistantOn: Boolean?,
        itemId: String?
    ) {
        // These string ids reach both bundles through the copy made below. Null ids are stored as
        // null mappings.
        val params =
            Bundle().apply {
                putString("aclid", aclid)
                putString("content_type", contentType)
                putString("group_id", groupId)
                putString("item_category", itemCategory)
                putString("item_id", itemId)
            }
        val screenNameParams =
            Bundle(params).apply {
                // duration, distance and isVoiceAssistantOn must be non-null. Each !! throws
                // NullPointerException, which stops the method before the log call and the
                // metrixManager calls.
                putDouble("Duration", duration!!)
                putDouble("Distance", distance!!)
                putString("UUID", uuid)
                putBoolean("isVoiceAssistantOn", isVoiceAssistantOn!!)
                // A missing voiceAssistantId is recorded as -1 rather than left out.
                putInt("voiceAssistantId", voiceAssistantId ?: -1)
                // Inside destination?.apply the receiver is the LatLngEntity, so latitude and
                // longitude come from it, while putDouble still resolves to the enclosing Bundle.
                // A null destination leaves both keys out.
                destination?.apply {
                    putDouble("DestinationLatitude", latitude)
                    putDouble("DestinationLongitude", longitude)
                }
            }
        // onRestoreState runs after every put, so its entries override any same-named keys set
        // above.
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        // This log call comes before the two metrixManager.sendEvent calls, which pass fixed
        // tokens and no parameters.
        analyticsEventSender.logEventWithParams(
            "NavigationViewOpen",
            params,
            screenNameParams
        )

        //metrix
        metrixManager.sendEvent("ppgdv")
        metrixManager.sendEvent("iuewt")
    }

    override fun instructionOpenClicked() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "InstructionOpenClicked",
            null,
            screenNameParams
        )
    }

    override fun exitNavigationType(
        distance: Int,
        itemId: String?,
        sourceAppSession: String?,
        isOffRoute: Boolean
    ) {
        // Buckets distance, which the fuller bundle records as percent, into a label: 0..10 is
        // below 10, 11..49 below 50, 50..69 below 70, 70..99 below 100, and exactly 100 is
        // completed. Negatives and values above 100 fall to unknown. For example, 55 gives below
        // 70, and 10 gives below 10.
        val actionName = when (distance) {
            in 0..10 -> "below 10"
            in 11..49 -> "below 50"
            in 50..69 -> "below 70"
            in 70..99 -> "below 100"
            100 -> "completed"
            else -> "unknown"
        }
        val params = Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", actionName)
        }
        // The copy carries item_id and item_name, then adds the raw percent and session data.
        // onRestoreState runs last, so its entries win on any key clash.
        val screenNameParams = Bundle(params).apply {
            putInt("percent", distance)
            putString("sourceAppSession", sourceAppSession)
            putBoolean("isOffRoute", isOffRoute)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "ExitNavigationType",
            params,
            screenNameParams
        )
        // As in onFinishNavigationClick, this runs after the event is logged.
        coreAnalyticsManager.onBackPressed()
    }


    /**
     * One bundle serves both branches; only the event name depends on isVoicesOn.
     */
    override fun voiceInNavigationChanged(isVoicesOn: Boolean) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        if (isVoicesOn) {
            analyticsEventSender.logEventWithParams(
                "EnableVoiceInNavigation",
                null,
                screenNameParams
            )
        } else {
            analyticsEventSender.logEventWithParams(
                "DisableVoiceInNavigation",
                null,
                screenNameParams
            )
        }
    }

    override fun routeContinueAutomatically() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "RouteContinueAutomatically",
            null,
            screenNameParams
        )
    }

    /**
     * Follows the same sequence as onFinishNavigationClick: an empty params, a copy passed to
     * onRestoreState, the log call, then onBackPressed.
     */
    override fun exitBaladNav() {
        val params = Bundle()
        val screenNameParams = Bundle(params)
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "ExitBaladNav",
            params,
            screenNameParams
        )
        coreAnalyticsManager.onBackPressed()
    }

    /**
     * isFromDialog is stored under WithBackButton, and it reaches both bundles through the copy.
     */
    override fun routeContinueClicked(isFromDialog: Boolean) {
        val params = Bundle().apply {
            putBoolean("WithBackButton", isFromDialog)
        }
        val screenNameParams = Bundle(params)
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "RouteContinueClicked",
            params,
            screenNameParams
        )
    }

    override fun stepFinished(
        maneuver: String?,
        modifier: String?,
        instructionVerbalString: String?
    ) {
        // The maneuver fields use generic keys here: content_type, group_id and content.
        val params = Bundle().apply {
            putString("content_type", maneuver)
            putString("group_id", modifier)
            putString("content", instructionVerbalString)
        }
        val screenNameParams = Bundle().apply {
            putString("maneuverType", maneuver)
            putString("maneuverModifier", modifier)
            putString("maneuverName", instructionVerbalString)
        }
        // The separate with block gives the same result as calling onRestoreState inside apply
        // after the puts. Its entries therefore override same-named maneuver keys.
        with(screenNameParams) { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(
            "StepFinished",
            params,
            screenNameParams
        )
    }

    /**
     * Shares the VoiceAssistant event name with voiceAssistantDeactivated and
     * voiceAssistantAlarmOnly. Only the state string (Activated, Deactivated or AlarmOnly) tells
     * the three apart.
     */
    override fun voiceAssistantActivated() {
        val params = Bundle().apply {
            putString("type", "State")
            putString("state", "Activated")
        }
        val screenNameParams = Bundle(params).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "VoiceAssistant",
            params,
            screenNameParams
        )
    }

    override fun voiceAssistantDeactivated() {
        val params = Bundle().apply {
            putString("type", "State")
            putString("state", "Deactivated")
        }
        val screenNameParams = Bundle(params).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "VoiceAssistant",
            params,
            screenNameParams
        )
    }

    /**
     * Logs under its own event name with no state entry, unlike the VoiceAssistant events around
     * it.
     */
    override fun enableAlertOnly() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "EnableAlertOnly",
            null,
            screenNameParams
        )
    }

    override fun voiceAssistantAlarmOnly() {
        val params = Bundle().apply {
            putString("type", "State")
            putString("state", "AlarmOnly")
        }
        val screenNameParams = Bundle(params).apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "VoiceAssistant",
            params,
            screenNameParams
        )
    }

    override fun voiceInstructionPlayed(
        isOffline: Boolean,
        type: String?,
        text: String,
        distanceAlong: Double?,
        stepDurationRemaining: Double?,
        stepDistanceRemaining: Double?
    ) {
        val params = Bundle().apply {
            putString("content_type", type)
            putString("content", text)
            // isOffline becomes the label Offline or Online under group_id, while the fuller
            // bundle keeps the raw Boolean.
            putString("group_id", if (isOffline) "Offline" else "Online")
        }
        val screenNameParams = Bundle().apply {
            putBoolean("isOffline", isOffline)
            putString("type", type)
            putString("text", text)
            // Each nullable Double is put only when it is non-null, so a missing value leaves its
            // key absent rather than storing a default. onRestoreState runs after all of these
            // puts.
            stepDurationRemaining?.apply {
                putDouble("stepDurationRemaining", stepDurationRemaining)
            }
            stepDistanceRemaining?.apply {
                putDouble("stepDistanceRemaining", stepDistanceRemaining)
            }
            distanceAlong?.apply {
                putDouble("distanceAlong", distanceAlong)
            }
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "VoiceInstructionPlayed",
            params,
            screenNameParams
        )
    }

    /**
     * Mirrors voiceInstructionPlayed, but errorText replaces the online label: it fills group_id
     * in the short bundle and errorText in the fuller one.
     */
    override fun voiceInstructionFacedError(
        errorText: String,
        type: String?,
        text: String,
        distanceAlong: Double?,
        stepDurationRemaining: Double?,
        stepDistanceRemaining: Double?
    ) {
        val params = Bundle().apply {
            putString("content_type", type)
            putString("content", text)
            putString("group_id", errorText)
        }
        val screenNameParams = Bundle().apply {
            putString("errorText", errorText)
            putString("type", type)
            putString("text", text)
            stepDurationRemaining?.apply {
                putDouble("stepDurationRemaining", stepDurationRemaining)
            }
            stepDistanceRemaining?.apply {
                putDouble("stepDistanceRemaining", stepDistanceRemaining)
            }
            distanceAlong?.apply {
                putDouble("distanceAlong", distanceAlong)
            }
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "VoiceInstructionFacedError",
            params,
            screenNameParams
        )
    }

    /**
     * The only bundle is passed third with null second, and onRestoreState is not called, so the
     * event carries StopId alone.
     */
    override fun addStopInNavigation(stopId: String?) {
        val params = Bundle().apply {
            putString("StopId", stopId)
        }
        analyticsEventSender.logEventWithParams(
            "AddStopInNavigation",
            null,
            params
        )
    }

    /**
     * Reads the OS version, model and manufacturer from deviceInfo at call time. The same Bundle
     * instance, including onRestoreState's entries, is passed as both arguments.
     */
    override fun isPicInPicSupported(isSupported: Boolean) {
        val screenNameParams = Bundle().apply {
            putBoolean("value", isSupported)
            putString("OSVersion", deviceInfo.getOsVersion())
            putString("Model", deviceInfo.getModel())
            putString("Manufacturer", deviceInfo.getManufacturer())
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "isPicInPicSupported",
            screenNameParams,
            screenNameParams
        )
    }

    /**
     * Passes one bundle twice, as isPicInPicSupported does. value holds the seconds count as a
     * Long.
     */
    override fun onPictureInPictureModeStart(durationInSeconds: Long) {
        val screenNameParams = Bundle().apply {
            putLong("value", durationInSeconds)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "onPictureInPictureModeStart",
            screenNameParams,
            screenNameParams
        )
    }

    /**
     * Has the same shape as onPictureInPictureModeStart, under a different event name.
     */
    override fun onPictureInPictureModeTime(durationInSeconds: Long) {
        val screenNameParams = Bundle().apply {
            putLong("value", durationInSeconds)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "onPictureInPictureModeTime",
            screenNameParams,
            screenNameParams
        )
    }

    /**
     * This method and the five navigation-service lifecycle methods after it each log only
     * onRestoreState's entries under their own event name. Nothing is taken from arguments.
     */
    override fun onNavigationServiceStartFailed() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationServiceStartFailed",
            null,
            screenNameParams
        )
    }

    override fun onNavigationServiceStart() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationServiceStart",
            null,
            screenNameParams
        )
    }

    override fun onNavigationServiceStartForeground() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationServiceStartForeground",
            null,
            screenNameParams
        )
    }

    override fun onNavigationServiceCreate() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationServiceCreate",
            null,
            screenNameParams
        )
    }

    override fun onNavigationServiceDestroy() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationServiceDestroy",
            null,
            screenNameParams
        )
    }

    override fun onNavigationServiceBind() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationServiceBind",
            null,
            screenNameParams
        )
    }

    /**
     * Has the same key split as navigationTrackingGps, except that reason is put before
     * onRestoreState runs, so a same-named entry from that call would replace it.
     */
    override fun onRawLocationSkipped(reason: String) {
        val params = Bundle().apply {
            putString("group_id", reason)
        }
        val screenNameParams = Bundle().apply {
            putString("reason", reason)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onRawLocationSkipped",
            params,
            screenNameParams
        )
    }

    override fun onNavigationOffRouteResult(
        durationMs: Long,
        locationDetectionCode: Int,
        isConnected: Boolean,
        isFastConnection: Boolean,
        networkType: String
    ) {
        // The short bundle maps durationMs to value, isFastConnection to score and networkType to
        // medium. isConnected and locationDetectionCode go only into the fuller bundle.
        val params = Bundle().apply {
            putLong("value", durationMs)
            putBoolean("score", isFastConnection)
            putString("medium", networkType)
        }
        // onRestoreState runs first here, so the measured values put after it replace any
        // same-named entries it wrote.
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putLong("duration", durationMs)
            putInt("code", locationDetectionCode)
            putBoolean("isConnected", isConnected)
            putBoolean("isFastConnection", isFastConnection)
            putString("networkType", networkType)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationOffRouteResult",
            params,
            screenNameParams
        )
    }

    /**
     * Uses the same key layout as onNavigationOffRouteResult, with errorMessage under message in
     * place of the detection code. Nullable networkType and errorMessage are stored even when
     * null.
     */
    override fun onNavigationOffRouteFailed(
        durationMs: Long,
        errorMessage: String?,
        isConnected: Boolean,
        isFastConnection: Boolean,
        networkType: String?
    ) {
        val params = Bundle().apply {
            putLong("value", durationMs)
            putBoolean("score", isFastConnection)
            putString("medium", networkType)
        }
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putLong("duration", durationMs)
            putString("message", errorMessage)
            putBoolean("isConnected", isConnected)
            putBoolean("isFastConnection", isFastConnection)
            putString("networkType", networkType)
        }

        analyticsEventSender.logEventWithParams(
            "onNavigationOffRouteFailed",
            params,
            screenNameParams
        )
    }

    /**
     * Passes one bundle as both arguments and never gives it to onRestoreState. gpsLevel goes
     * under score and isPIP under medium.
     */
    override fun navigationRouteRenderingDuration(
        durationMs: Long,
        gpsLevel: Int,
        isPIP: Boolean
    ) {
        val params = Bundle().apply {
            putLong("value", durationMs)
            putInt("score", gpsLevel)
            putBoolean("medium", isPIP)
        }

        analyticsEventSender.logEventWithParams(
            "navigationRouteRenderingDuration",
            params,
            params
        )
    }

    /**
     * Uses the same single-bundle pattern, but here score holds the network type string rather
     * than a number.
     */
    override fun navigationServerRequestDuration(
        durationMs: Long,
        isPIP: Boolean,
        networkType: String
    ) {
        val params = Bundle().apply {
            putLong("value", durationMs)
            putString("score", networkType)
            putBoolean("medium", isPIP)
        }

        analyticsEventSender.logEventWithParams(
            "navigatoinServerRequestDuration",
            params,
            params
        )
    }

    /**
     * duration is stored as a Float under quantity. The fuller bundle is a copy plus
     * onRestoreState's entries.
     */
    override fun mapGestureDetected(gestureName: String, duration: Float) {
        val params = Bundle().apply {
            putString("group_id", gestureName)
            putFloat("quantity", duration)
        }
        val screenNameParams = Bundle(params).apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "mapgesturedetected",
            params,
            screenNameParams
        )
    }

    /**
     * Builds its params inline and leaves the copying and onRestoreState to logFilterEvent, as
     * every filter method below does.
     */
    override fun trackFilterState(filterState: String) {
        logFilterEvent("filterState", Bundle().apply { putString("value", filterState) })
    }

    override fun trackFiltersShown() {
        logFilterEvent("filtersShown", Bundle())
    }

    /**
     * Stores filterKey under group_id, the choice under value and activation as a Boolean.
     */
    override fun trackChoiceSelected(filterKey: String, filterChoice: String, activation: Boolean) {
        logFilterEvent("filterChoiceSelected", Bundle().apply {
            putString("group_id", filterKey)
            putString("value", filterChoice)
            putBoolean("activation", activation)
        })
    }

    override fun trackFilterClicked(filterKey: String) {
        logFilterEvent("filterClicked", Bundle().apply { putString("group_id", filterKey) })
    }

    override fun trackApplyClicked() {
        logFilterEvent("filtersApplyClicked", Bundle())
    }

    override fun trackFilterCleared() {
        logFilterEvent("filtersCleared", Bundle())
    }

    override fun trackClearNotifications() {
        logFilterEvent("clearNotifications", Bundle())
    }

    /**
     * Screen events (search filters, notifications): the copy of params also gets what
     * onRestoreState writes.
     */
    private fun logFilterEvent(name: String, params: Bundle) {
        // Because of the copy, the caller's params keeps only its own keys. With an empty params,
        // as in trackFiltersShown, the fuller bundle ends up holding only onRestoreState's
        // entries.
        val screenNameParams = Bundle(params).apply { coreAnalyticsManager.onRestoreState(this) }
        analyticsEventSender.logEventWithParams(name, params, screenNameParams)
    }

    override fun locationPermissionMissingRelaunchApp(
        isApproximatePermissionMissing: Boolean,
        isSavedInstanceNull: Boolean
    ) {
        // One bundle, filled with the two flags and then onRestoreState's entries, is passed as
        // both arguments.
        val params = Bundle().apply {
            putBoolean("hasCoarseLocationPermission", isApproximatePermissionMissing)
            putBoolean("hasSavedInstanceState", isSavedInstanceNull)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "locationPermissionMissingRelaunchApp",
            params,
            params
        )
    }

    override fun reportOptionOpenClicked() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "ReportOptionOpenClicked",
            null,
            screenNameParams
        )
    }

    override fun reportFeedbackItemClicked(linkItemName: String?) {
        val params = Bundle().apply {
            putString("content_type", linkItemName)
            // Reads analyticsPreferences.currentVersion at call time and stores it as an Int. The
            // same bundle fills both arguments, and onRestoreState is not called.
            putInt("VersionCode", analyticsPreferences.currentVersion)

        }

        analyticsEventSender.logEventWithParams(
            "ReportFeedbackItemClicked",
            params,
            params
        )
    }

    override fun appReviewAfterNavigation(
        rate: String?,
        isLastVersionMarketExists: Boolean,
        isRateDialogShowing: Boolean
    ) {
        // rate is stored twice, as item_variant here and as market in the fuller bundle. Neither
        // bundle passes through onRestoreState.
        val params = Bundle().apply {
            putString("item_variant", rate)
        }
        val screenNameParams = Bundle().apply {
            putString("market", rate)
            putBoolean("sameMarket", isLastVersionMarketExists)
            putBoolean("successful", isRateDialogShowing)
        }

        analyticsEventSender.logEventWithParams(
            "AppReviewAfterNavigation",
            params,
            screenNameParams
        )
    }

    override fun reportPanelClosed(isDismiss: Boolean) {
        // isDismiss is stored under isManual before onRestoreState runs, so a same-named entry
        // written by that call would replace it.
        val screenNameParams = Bundle().apply {
            putBoolean("isManual", isDismiss)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "ReportPanelClosed",
            null,
            screenNameParams
        )
    }

    override fun onBundleShortcutClick(bundleSlug: String) {
        val params = Bundle().apply {
            putString("value", bundleSlug)
        }
        val screenNameParams = Bundle().apply {
            putString("bundleSlug", bundleSlug)
            coreAnalyticsManager.onRestoreState(this)
        }
        // The bundle that went through onRestoreState is passed second and the bundle holding only
        // value third, the reverse of most methods here.
        analyticsEventSender.logEventWithParams(
            "stopBundleShortcutClick",
            screenNameParams,
            params
        )
    }

    override fun onRouteRemainingTimeChanged(
        oldRemainingTime: Double,
        remainingTime: Double,
        oldRemainingDistance: Double,
        remainingDistance: Double,
        oldRouteId: String?,
        routeId: String?,
        passedTime: Double,
        reason: String
    ) {
        // Absolute gap between the change in remaining time and the elapsed time. For example, old
        // 600, new 480 and passed 120 give |600 - 480 - 120| = 0.
        val deviationTime: Double = abs(oldRemainingTime - remainingTime - passedTime)
        // Only the deviation goes into the short bundle. The fuller one keeps each raw input,
        // including passedTime under elapsedTime, so the deviation can be recomputed from the
        // logged values.
        val params = Bundle().apply {
            putDouble("value", deviationTime)
        }
        val screenNameParams = Bundle().apply {
            putDouble("oldRemainingTime", oldRemainingTime)
            putDouble("newRemainingTime", remainingTime)
            putDouble("oldRemainingDistance", oldRemainingDistance)
            putDouble("newRemainingDistance", remainingDistance)
            putString("oldRouteId", oldRouteId)
            putString("newRouteId", routeId)
            putString("reason", reason)
            putDouble("elapsedTime", passedTime)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "onRouteRemainingTimeChanged",
            params,
            screenNameParams
        )
    }

    /**
     * Reroute-question events log only a fuller bundle with distance and locationAcc, plus
     * snapScore where a score is given. onRestoreState runs first, so these values win on any key
     * clash.
     */
    override fun onShowRerouteQuestion(distanceToRoute: Double, accuracy: Float, score: Double) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distanceToRoute)
            putFloat("locationAcc", accuracy)
            putDouble("snapScore", score)
        }
        analyticsEventSender.logEventWithParams(
            "onShowRerouteQuestion",
            null,
            screenNameParams
        )
    }

    override fun onClickCloseInRerouteQuestion(distanceToRoute: Double, accuracy: Float) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distanceToRoute)
            putFloat("locationAcc", accuracy)
        }
        analyticsEventSender.logEventWithParams(
            "onClickCloseInRerouteQuestion",
            null,
            screenNameParams
        )
    }

    override fun onClickResumeNavigationInRerouteQuestion(distanceToRoute: Double, accuracy: Float) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distanceToRoute)
            putFloat("locationAcc", accuracy)
        }
        analyticsEventSender.logEventWithParams(
            "onClickResumeNavigationInRerouteQuestion",
            null,
            screenNameParams
        )
    }

    override fun onClickEndNavigationInRerouteQuestion(distanceToRoute: Double, accuracy: Float) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            putDouble("distance", distanceToRoute)
            putFloat("locationAcc", accuracy)
        }
        analyticsEventSender.logEventWithParams(
            "onClickEndNavigationInRerouteQuestion",
            null,
            screenNameParams
        )
    }

    override fun onResetRerouteCountInRerouteQuestion(
        distanceToDestination: Double,
        accuracy: Float,
        score: Double
    ) {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
            // Here the distance key holds distanceToDestination, not the distance to the route
            // that the other reroute-question events store.
            putDouble("distance", distanceToDestination)
            putFloat("locationAcc", accuracy)
            putDouble("snapScore", score)
        }
        analyticsEventSender.logEventWithParams(
            "onResetRerouteCountInRerouteQuestion",
            null,
            screenNameParams
        )
    }

    override fun onAutomaticResumeNavigationSuggestion(
        distanceToDestination: Int,
        timeAfterLastNavigationInSeconds: Int
    ) {
        // Neither bundle passes through onRestoreState. The bundle with only value is passed
        // second and the one with both named counts third, the same layout as the decline and
        // accept events below.
        val params = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }
        val screenNameParams = Bundle().apply {
            putInt("value", distanceToDestination)
        }
        analyticsEventSender.logEventWithParams(
            "onAutomaticResumeNavigationSuggestion",
            screenNameParams,
            params
        )
    }

    override fun onDeclineResumeNavigationSuggestion(
        distanceToDestination: Int,
        timeAfterLastNavigationInSeconds: Int
    ) {
        val params = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }
        val screenNameParams = Bundle().apply {
            putInt("value", distanceToDestination)
        }
        analyticsEventSender.logEventWithParams(
            "onDeclineResumeNavigationSuggestion",
            screenNameParams,
            params
        )
    }

    override fun onAcceptResumeNavigationSuggestion(
        distanceToDestination: Int,
        timeAfterLastNavigationInSeconds: Int
    ) {
        val params = Bundle().apply {
            putInt("distanceToDestination", distanceToDestination)
            putInt("timeAfterLastNavigationInSeconds", timeAfterLastNavigationInSeconds)
        }
        val screenNameParams = Bundle().apply {
            putInt("value", distanceToDestination)
        }
        analyticsEventSender.logEventWithParams(
            "onAcceptResumeNavigationSuggestion",
            screenNameParams,
            params
        )
    }

    /**
     * The five add-stop dialog events that start here each log source plus onRestoreState's
     * entries, with no short bundle.
     */
    override fun onAddStopDialogShow(source: String) {
        val screenNameParams = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogShow",
            null,
            screenNameParams
        )
    }

    override fun onAddStopDialogDismissed(source: String) {
        val screenNameParams = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogDismissed",
            null,
            screenNameParams
        )
    }

    override fun onAddStopDialogDismissTimerFinished(source: String) {
        val screenNameParams = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogDismissTimerFinished",
            null,
            screenNameParams
        )
    }

    override fun onAddStopDialogNewRouteButtonClicked(source: String) {
        val screenNameParams = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogNewRouteButtonClicked",
            null,
            screenNameParams
        )
    }

    override fun onAddStopDialogAddStopButtonClicked(source: String) {
        val screenNameParams = Bundle().apply {
            putString("source", source)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogAddStopButtonClicked",
            null,
            screenNameParams
        )
    }

    override fun onCancelStopDialogCancelStopButtonClicked() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onCancelStopDialogCancelStopButtonClicked",
            null,
            screenNameParams
        )
    }

    override fun onAddStopDialogNavigationDetailsReceived(
        distanceToDestination: Double,
        durationToDestination: Double,
        destinationTitle: String?
    ) {
        // destinationTitle may be null and is then stored as a null mapping.
        val screenNameParams = Bundle().apply {
            putDouble("distance", distanceToDestination)
            putDouble("duration", durationToDestination)
            putString("destinationTitle", destinationTitle)
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogNavigationDetailsReceived",
            null,
            screenNameParams
        )
    }

    /**
     * Public but not an override; trackAddStopDialogDetails forwards to it. A null total distance
     * is logged as -1L and a null duration as -1.0 instead of leaving the keys out.
     */
    fun onAddStopDialogGetNavigationDetails(
        currentRouteTotalDistance: Long?,
        currentRouteDuration: Double?,
        totalDistanceTraveled: Long,
        routeTraveledPercentage: Int,
        currentUserLocationLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ) {
        val screenNameParams = Bundle().apply {
            putLong("currentRouteTotalDistance", currentRouteTotalDistance ?: -1)
            putDouble("currentRouteDuration", currentRouteDuration ?: -1.0)
            putLong("totalDistanceTraveled", totalDistanceTraveled)
            putInt("routeTraveledPercentage", routeTraveledPercentage)

            // Flattens the user and destination coordinates into four separate Double entries.
            putDouble("currentUserLocationLatitude", currentUserLocationLatLng.latitude)
            putDouble("currentUserLocationLongitude", currentUserLocationLatLng.longitude)
            putDouble("destinationLatitude", destinationLatLng.latitude)
            putDouble("destinationLongitude", destinationLatLng.longitude)

            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogGetNavigationDetails",
            null,
            screenNameParams
        )
    }

    override fun onAddStopDialogNavigationDetailsError() {
        val screenNameParams = Bundle().apply {
            coreAnalyticsManager.onRestoreState(this)
        }

        analyticsEventSender.logEventWithParams(
            "onAddStopDialogNavigationDetailsError",
            null,
            screenNameParams
        )
    }

    override fun trackAddStopDialogDetails(
        currentRouteTotalDistance: Long?,
        currentRouteDuration: Double?,
        totalDistanceTraveled: Long?,
        routeTraveledPercentage: Int?,
        currentUserLocationLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ) {
        // totalDistanceTraveled and routeTraveledPercentage must be non-null, since !! throws
        // NullPointerException on null. The other two nullable values pass through and become -1
        // downstream.
        onAddStopDialogGetNavigationDetails(
            currentRouteTotalDistance,
            currentRouteDuration,
            totalDistanceTraveled!!,
            routeTraveledPercentage!!,
            currentUserLocationLatLng,
            destinationLatLng
        )
    }

    override fun offerParkingBannerAccepted(parkingCount: Int) {
        // As in the resume-suggestion events, the bundle that went through onRestoreState is
        // passed before the one holding only value. offerParkingBanner and
        // offerParkingBannerClosed below follow the same order.
        val params = Bundle().apply {
            putInt("value", parkingCount)
        }
        val screenNameParams = Bundle().apply {
            putInt("parkingCount", parkingCount)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "offerParkingBannerAccepted",
            screenNameParams,
            params
        )
    }

    override fun offerParkingBanner(parkingCount: Int) {
        val params = Bundle().apply {
            putInt("value", parkingCount)
        }
        val screenNameParams = Bundle().apply {
            putInt("parkingCount", parkingCount)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "offerParkingBanner",
            screenNameParams,
            params
        )
    }

    override fun offerParkingBannerClosed(isManually: Boolean) {
        val params = Bundle().apply {
            putBoolean("value", isManually)
        }
        val screenNameParams = Bundle().apply {
            putBoolean("isManual", isManually)
            coreAnalyticsManager.onRestoreState(this)
        }
        analyticsEventSender.logEventWithParams(
            "offerParkingBannerClosed",
            screenNameParams,
            params
        )
    }

    override fun logAirPollutionDetailShown() {
        // Logs only the event name, with both bundles null.
        analyticsEventSender.logEventWithParams(
            "airPollutionDetailShown",
            null,
            null
        )
    }

    /** The tokens of the places at the selected stop, comma-joined under "poiTokens". */
    override fun setPoiTokens(poiTokens: List<String>) {
        val params = Bundle().apply {
            // Joins with a comma and no prefix or suffix, so tokens a and b become a,b. Only the
            // second argument is set; the third is null.
            putString("poiTokens", poiTokens.joinToString(","))
        }
        analyticsEventSender.logEventWithParams(
            "setPoiTokens",
            params,
            null
        )
    }

    // Contribute-tab and support-chat events are screen events, logged like the filter events
    // under the names that the app tracker gives the same actions.

    override fun trackPoiImageUploadClicked() = logFilterEvent("logAddImageClicked", Bundle())

    override fun trackAddPlaceClicked() = logFilterEvent("logMissingPlaceClicked", Bundle())

    /**
     * Shares the contributeReviewSubmitted name with trackRaldaTiaSubmittedFromList; only the
     * latter adds source as list.
     */
    override fun trackRaldaTiaSubmitted() = logFilterEvent("contributeReviewSubmitted", Bundle())

    override fun trackContributeInfoClicked() = logFilterEvent("logContributeTutorialOpened", Bundle())

    override fun trackContributionsOpened() = logFilterEvent("logContributionsOpened", Bundle())

    /**
     * A null hint is stored as a null mapping rather than omitted.
     */
    override fun trackMissingPlaceSubmitted(hint: String?) =
        logFilterEvent("onMissingPlaceAdded", Bundle().apply { putString("hint", hint) })

    override fun trackFeedbackClicked() = logFilterEvent("trackFeedbackClick", Bundle())

    /**
     * poiId is stored under id, beside the nullable icon and its source.
     */
    override fun trackInlineIconClicked(icon: String?, source: String, poiId: String) =
        logFilterEvent("inlineIconClicked", Bundle().apply {
            putString("icon", icon)
            putString("source", source)
            putString("id", poiId)
        })

    override fun trackContributeStarted() = logFilterEvent("logContributeTabOpened", Bundle())

    override fun trackRaldaTiaSubmittedFromList() =
        logFilterEvent("contributeReviewSubmitted", Bundle().apply { putString("source", "list") })

    override fun trackPoiDetailOpened() = logFilterEvent("logPreviewClicked", Bundle())

    override fun trackContributeItemSelected() = logFilterEvent("contributeItemSelected", Bundle())

    override fun trackYesNoAnswered() = logFilterEvent("logQuestionAnswered", Bundle())

    override fun trackConnectionFailed() = logFilterEvent("communeConnectionFailed", Bundle())

    /**
     * Stores source.source, the string property of the CommuneSource argument, beside the message
     * text.
     */
    override fun trackSendMessage(source: CommuneSource, text: String) =
        logFilterEvent("communeSendMessage", Bundle().apply {
            putString("source", source.source)
            putString("text", text)
        })

    override fun trackPhoneCall(source: String, poiId: String) =
        logFilterEvent("poiPhoneCallClicked", Bundle().apply {
            putString("source", source)
            putString("id", poiId)
        })

    override fun trackPoiClick(poiId: String, source: String) =
        logFilterEvent("poiClicked", Bundle().apply {
            putString("id", poiId)
            putString("source", source)
        })

    /**
     * Reads only connectionState.isConnected from the connectivity entity, and stores the GPS flag
     * under isLocationEnabled. The nullable name, category and routing fields are stored even when
     * null.
     */
    override fun trackRoutePoi(
        clickSource: String,
        connectionState: ConnectivityStateEntity,
        isGpsEnabled: Boolean,
        poiId: String,
        poiName: String?,
        poiCategory: String?,
        routedFrom: String?,
        routedTo: String?
    ) = logFilterEvent("routeClicked", Bundle().apply {
        putString("source", clickSource)
        putBoolean("isConnected", connectionState.isConnected)
        putBoolean("isLocationEnabled", isGpsEnabled)
        putString("id", poiId)
        putString("name", poiName)
        putString("category", poiCategory)
        putString("routedFrom", routedFrom)
        putString("routedTo", routedTo)
    })

    /**
     * Stores the same source string as trackSendMessage, with isSuggestion as a Boolean in place
     * of the text.
     */
    override fun trackSendReply(source: CommuneSource, isSuggestion: Boolean) =
        logFilterEvent("communeSendReply", Bundle().apply {
            putString("source", source.source)
            putBoolean("isSuggestion", isSuggestion)
        })
}
