package discover3

import android.content.Context
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import map.camera.setLayersVisible

/**
 * Draws the geometry of the chosen bundle result (a street's line, an area's outline and fill)
 * over the map. A tap on the drawn geometry reports its feature; taps elsewhere pass on to the
 * other map listeners. Disabled, the geometry is hidden and takes no taps.
 */
class GeometryOverlay(
    context: Context,
    private val mapboxMap: MapboxMap,
    private val onGeometryClick: (Feature) -> Unit
) : MapboxMap.OnMapClickListener {

    private val source = GeoJsonSource(SOURCE_ID)
    private val fillLayer = FillLayer(FILL_LAYER_ID, SOURCE_ID).withProperties(
        PropertyFactory.fillColor(ContextCompat.getColor(context, R.color.colorPrimary)),
        PropertyFactory.fillOpacity(0.2f)
    )
    private val lineLayer = LineLayer(LINE_LAYER_ID, SOURCE_ID).withProperties(
        PropertyFactory.lineColor(ContextCompat.getColor(context, R.color.colorPrimary)),
        PropertyFactory.lineWidth(3f)
    )
    private val clickSize = 48 * context.resources.displayMetrics.density
    private var isEnabled = true

    init {
        // The style must already be loaded, as for the bundle pins.
        mapboxMap.style!!.apply {
            addSource(source)
            addLayer(fillLayer)
            addLayer(lineLayer)
        }
        mapboxMap.addOnMapClickListener(this)
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        listOf(fillLayer, lineLayer).setLayersVisible(enabled)
    }

    /**
     * Null clears the drawn geometry.
     */
    fun showGeometry(geometry: Geometry?) {
        source.setGeoJson(
            if (geometry == null) FeatureCollection.fromFeatures(ArrayList())
            else FeatureCollection.fromFeature(Feature.fromGeometry(geometry))
        )
    }

    override fun onMapClick(latLng: LatLng): Boolean {
        if (!isEnabled) return false
        val point = mapboxMap.projection.toScreenLocation(latLng)
        val box = RectF(point.x - clickSize / 2, point.y - clickSize / 2, point.x + clickSize / 2, point.y + clickSize / 2)
        val feature = mapboxMap.queryRenderedFeatures(box, FILL_LAYER_ID, LINE_LAYER_ID).firstOrNull() ?: return false
        onGeometryClick(feature)
        return true
    }

    private companion object {
        const val SOURCE_ID = "bundle-geometry-source"
        const val FILL_LAYER_ID = "bundle-geometry-fill"
        const val LINE_LAYER_ID = "bundle-geometry-line"
    }
}
