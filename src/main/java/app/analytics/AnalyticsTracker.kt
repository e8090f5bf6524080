/*
 * Turns screen and navigation callbacks into analytics events. It remembers the last selected
 * location and two session ids. logEventWithParams sends each event to Firebase with params, then
 * through logEvent, which flattens eventParams to strings and adds the remembered location before
 * passing it to eventLogger. Its text also goes to chuckerCollector. onBackPressed clears both
 * ids, and onRestoreState copies whichever are set into a bundle.
 */
package app.analytics

import android.os.Bundle
import app.core.NavigationAnalyticsLogger
import app.core.ScreenCallbacks
import app.eventlog.EventLogger
import cache.CachePolicy
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import ir.obredex.domain.entity.LatLngEntity

class AnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val eventLogger: EventLogger,
    private val deviceInfo: DeviceInfo,
    private val chuckerCollector: CachePolicy
): ScreenCallbacks, NavigationAnalyticsLogger {
    /**
     * Set by onLocationSelected, where null clears it; while set, its coordinates go into every
     * logEvent call.
     */
    private var lastLocation: LatLngEntity? = null
    /**
     * Set from onTextSubmitted's session and cleared by onBackPressed.
     */
    private var routeId: String? = null
    private var destinationSessionId: String? = null

    override fun onLocationSelected(location: LatLngEntity?) {
        lastLocation = location
    }

    override fun logEvent(eventName: String, eventType: String, bundle: Bundle?) {
        val params = hashMapOf<String, String>()
        // Each value is stringified and keys with null values are skipped, so a null bundle leaves
        // only the location params, or none.
        bundle?.keySet()?.forEach { key ->
            bundle.get(key)?.let { params[key] = it.toString() }
        }
        // Added after the bundle, so these overwrite bundle keys of the same name, e.g. bundle
        // lat=1 with location latitude 35.7 gives lat "35.7".
        lastLocation?.let { loc ->
            params["lat"] = loc.latitude.toString()
            params["lng"] = loc.longitude.toString()
        }
        eventLogger.log(eventName, eventType, params)
    }

    override fun logEventWithParams(
        eventLabel: String,
        params: Bundle?,
        eventParams: Bundle?
    ) {
        Logger.debug("sendEvent eventLabel:%s bundle:%s", eventLabel, eventParams)
        // Firebase gets params while eventLogger and the log text get eventParams, and the two
        // bundles may differ.
        firebaseAnalytics.logEvent(eventLabel, params)
        logEvent(eventLabel, "user_interaction", eventParams)
        // For label "tap" with null eventParams this is "tap\n\n\n".
        val log = (eventLabel + "\n\n" + (eventParams?.toString() ?: "")) + "\n"
        chuckerCollector.accept( "", Throwable(log))
    }

    override fun onQueryChanged(session: String?) {
        destinationSessionId = session
    }

    /**
     * Only non-null ids are written, so after onBackPressed neither key is put into out.
     */
    override fun onRestoreState(out: Bundle) {
        routeId?.let { out.putString("routeId", it) }
        destinationSessionId?.let { out.putString("destinationSessionId", it) }
    }

    override fun onBackPressed() {
        destinationSessionId = null
        routeId = null
    }

    override fun onTextSubmitted(session: String?) {
        this.routeId = session
    }

    /**
     * The app config has been loaded; the event log gets a mark of it, with the last location.
     */
    fun onConfigLoaded() {
        // Type "app" with no bundle, so the event carries only lat and lng, and only when a
        // location is known.
        logEvent("config_loaded", "app", null)
    }
}
