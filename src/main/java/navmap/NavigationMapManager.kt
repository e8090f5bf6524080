/*
 * Waits for the map style, then puts report markers into a GeoJSON source with a circle layer,
 * creating both or reusing ones already on the style. Once the layer exists, it observes the view
 * model's report features and listens for map taps. Each feature update replaces the whole source.
 * A tap on a drawn marker sends its point to the view model.
 */
package navmap

import android.content.Context
import android.graphics.RectF
import androidx.lifecycle.Observer
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/**
 * Draws the navigation map's report markers from [viewModel] into their own source and layer, and
 * hands a tap on a marker back to the view model.
 */
class NavigationMapManager(
    context: Context,
    private val mapboxMap: MapboxMap,
    private val viewModel: NavigationMapViewModel
) : MapboxMap.OnMapClickListener {

    /**
     * The tap target's side in pixels: 48 dp, so 144 px at density 3.
     */
    private val clickSize = 48 * context.resources.displayMetrics.density
    private var source: GeoJsonSource? = null
    private val featuresObserver = Observer<FeatureCollection?> { showReports(it) }

    init {
        mapboxMap.getStyle { style ->
            addReportLayer(style)
            // The source is set before observing starts, so the current value, delivered at once
            // on observe, is drawn.
            viewModel.reportFeatures.observeForever(featuresObserver)
            mapboxMap.addOnMapClickListener(this)
        }
    }

    private fun addReportLayer(style: Style) {
        // A second manager on the same map (the navigation state can start again) reuses the layer.
        style.getSourceAs<GeoJsonSource>(REPORTS_SOURCE)?.let { source = it; return }
        val reportSource = GeoJsonSource(REPORTS_SOURCE, FeatureCollection.fromFeatures(emptyList()))
        style.addSource(reportSource)
        style.addLayer(CircleLayer(REPORTS_LAYER, REPORTS_SOURCE))
        source = reportSource
    }

    private fun showReports(features: FeatureCollection?) {
        // Null clears every marker.
        source?.setGeoJson(features ?: FeatureCollection.fromFeatures(emptyList()))
    }

    override fun onMapClick(point: LatLng): Boolean {
        val screen = mapboxMap.projection.toScreenLocation(point)
        // A square centred on the tap, half the target size to each side.
        val box = RectF(screen.x - clickSize / 2, screen.y - clickSize / 2, screen.x + clickSize / 2, screen.y + clickSize / 2)
        // Only the first feature hit counts. A miss or a non-point geometry returns false, leaving
        // the tap to other listeners.
        val marker = mapboxMap.queryRenderedFeatures(box, REPORTS_LAYER).firstOrNull()?.geometry() as? Point
            ?: return false
        viewModel.onReportMarkerClicked(marker)
        return true
    }

    private companion object {
        const val REPORTS_SOURCE = "navigation-reports-source"
        const val REPORTS_LAYER = "navigation-reports-layer"
    }
}
