package tracking

import android.os.Bundle
import android.util.Pair
import app.action.BaladAction
import app.action.BaseActor
import app.core.NavigationAnalyticsLogger
import app.core.StoreDispatcher
import profile.MapStateActor

/**
 * Sends the map layers' analytics events; a refresh, a layer toggled or a representation chosen in
 * the layers sheet also goes to the layers store (MapLayersStore), whose changes the map's layers
 * follow.
 */
class LayerTracker(
    dispatcher: StoreDispatcher,
    private val analyticsLogger: NavigationAnalyticsLogger,
    private val mapStateActor: MapStateActor
) : BaseActor(dispatcher) {

    /**
     * One event for the whole map: each layer id with whether it is shown; the store starts from
     * these.
     */
    fun trackLayersVisibility(layers: Map<String, Boolean>, isMapLoaded: Boolean) {
        dispatch(BaladAction("ACTION_INIT_SHOWING_LAYERS", layers))
        val params = Bundle().apply {
            layers.forEach { (id, visible) -> putBoolean(id, visible) }
            putBoolean("isMapLoaded", isMapLoaded)
        }
        analyticsLogger.logEventWithParams("layersVisibility", params, Bundle(params))
    }

    fun trackLayerToggled(layerId: String, visible: Boolean) {
        dispatch(BaladAction("ACTION_DYNAMIC_LAYER_VISIBILITY_CHANGE", Pair(layerId, visible)))
        val params = Bundle().apply {
            putString("layerId", layerId)
            putBoolean("isVisible", visible)
        }
        analyticsLogger.logEventWithParams("layerToggled", params, Bundle(params))
    }

    /**
     * The layers sheet's refresh (on open and on try again) fetches the representations again.
     */
    fun trackLayersRefresh(isMapLoaded: Boolean) {
        mapStateActor.refresh()
        val params = Bundle().apply { putBoolean("isMapLoaded", isMapLoaded) }
        analyticsLogger.logEventWithParams("layersRefresh", params, Bundle(params))
    }

    fun trackMapRepresentationSelected(mapRepresentationId: String) {
        dispatch(BaladAction("ACTION_MAP_REPRESENTATION_CHANGED", mapRepresentationId))
        val params = Bundle().apply { putString("mapRepresentationId", mapRepresentationId) }
        analyticsLogger.logEventWithParams("mapRepresentationSelected", params, Bundle(params))
    }
}
