package app.analytics

import android.os.Bundle
import app.core.AnalyticsManager
import app.core.EventTracker
import app.core.NavigationDataSource
import app.core.ScreenCallbacks
import ir.obredex.domain.entity.LatLngEntity

// Forwards every call to the manager that owns the event: core, navigation or app analytics.
class CompositeAnalyticsManager(
    private val coreAnalyticsManager: ScreenCallbacks,
    private val navigationAnalyticsManager: AnalyticsManager,
    private val appAnalyticsManager: EventTracker
) : NavigationDataSource, ScreenCallbacks by coreAnalyticsManager,
    AnalyticsManager by navigationAnalyticsManager,
    EventTracker by appAnalyticsManager {

    /**
     * This and the three overrides below are written out instead of being left to delegation, so
     * each call always reaches the core manager.
     */
    override fun onTextSubmitted(
        query: String?
    ) {
        coreAnalyticsManager.onTextSubmitted(query)
    }

    override fun onRestoreState(
        instanceState: Bundle
    ) {
        coreAnalyticsManager.onRestoreState(instanceState)
    }

    /** Both the app tracker and the navigation analytics name this event; the app tracker owns it. */
    override fun trackPoiClick(poiId: String, source: String) {
        appAnalyticsManager.trackPoiClick(poiId, source)
    }

    override fun onQueryChanged(l: String?) {
        coreAnalyticsManager.onQueryChanged(l)
    }

    /**
     * A null destination is passed on unchanged; no check is made here.
     */
    override fun onLocationSelected(destination: LatLngEntity?) {
        coreAnalyticsManager.onLocationSelected(destination)
    }
}
