package tracking

import android.os.Bundle
import app.core.NavigationAnalyticsLogger

/**
 * Sends the map layers' analytics events.
 */
class LayerTracker(private val analyticsLogger: NavigationAnalyticsLogger) {

    /**
     * One event for the whole map: each layer id with whether it is shown.
     */
    fun trackLayersVisibility(layers: Map<String, Boolean>, isMapLoaded: Boolean) {
        val params = Bundle().apply {
            layers.forEach { (id, visible) -> putBoolean(id, visible) }
            putBoolean("isMapLoaded", isMapLoaded)
        }
        analyticsLogger.logEventWithParams("layersVisibility", params, Bundle(params))
    }

    fun trackLayerToggled(layerId: String, visible: Boolean) {
        val params = Bundle().apply {
            putString("layerId", layerId)
            putBoolean("isVisible", visible)
        }
        analyticsLogger.logEventWithParams("layerToggled", params, Bundle(params))
    }

    fun trackLayersRefresh(isMapLoaded: Boolean) {
        val params = Bundle().apply { putBoolean("isMapLoaded", isMapLoaded) }
        analyticsLogger.logEventWithParams("layersRefresh", params, Bundle(params))
    }

    fun trackMapRepresentationSelected(mapRepresentationId: String) {
        val params = Bundle().apply { putString("mapRepresentationId", mapRepresentationId) }
        analyticsLogger.logEventWithParams("mapRepresentationSelected", params, Bundle(params))
    }
}
