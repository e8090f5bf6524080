/*
 * Shades the whole map except one region and outlines that region. A fill layer draws a
 * world-sized polygon at 10% opacity whose holes are the outer rings of the given Polygon or
 * MultiPolygon, and a line layer draws the geometry's own rings in the same color. Both layers and
 * their sources are added once at construction and then reused. Each updateGeometry call either
 * replaces both sources' data and shows the layers, or only hides the layers.
 */
package app.di.bindings

import android.content.Context
import androidx.core.content.ContextCompat
import ir.obredex.R
import app.main.MapBounds
import app.mapui.latLngToPoint
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import map.camera.setLayerVisible

class RegionGeometryOverlay(private val context: Context, private val style: Style) {

    companion object {
        /**
         * This existing style layer is the anchor; the fill layer is placed directly beneath it.
         */
        private const val EDIT_POINTS_LAYER_ID = "restrictions-bubble"

        private const val SOURCE_DATA_ID_STROKE = "balad-client-region-geometry-stroke-source"
        private const val SOURCE_DATA_ID_FILL = "balad-client-region-geometry-fill-source"
        private const val LAYER_DATA_ID_STROKE = "balad-client-region-geometry-stroke-layer"
        private const val LAYER_DATA_ID_FILL = "balad-client-region-geometry-fill-layer"
    }

    private val fillLayer =
        FillLayer(
            LAYER_DATA_ID_FILL,
            SOURCE_DATA_ID_FILL,
        ).withProperties(
            PropertyFactory.fillColor(ContextCompat.getColor(context, R.color.simple_primary)),
            PropertyFactory.fillOpacity(0.1f),
        )
    private val strokeLayer =
        LineLayer(LAYER_DATA_ID_STROKE, SOURCE_DATA_ID_STROKE).withProperties(
            PropertyFactory.lineColor(ContextCompat.getColor(context, R.color.simple_primary)),
            PropertyFactory.lineWidth(2f),
        )

    private val strokeSource = GeoJsonSource(SOURCE_DATA_ID_STROKE)
    private val fillSource = GeoJsonSource(SOURCE_DATA_ID_FILL)

    init {
        style.addLayerBelow(fillLayer, EDIT_POINTS_LAYER_ID)
        // This must come after the fill layer is added, because that layer is the anchor; it
        // places the outline beneath the fill.
        style.addLayerBelow(strokeLayer, LAYER_DATA_ID_FILL)
        style.addSource(fillSource)
        style.addSource(strokeSource)
    }

    fun updateGeometry(geometry: Geometry?) {
        val holeLine = geometry?.toLineString()
        val maskPolygon = holeLine?.buildMaskPolygon()
        // Null input and any type other than Polygon or MultiPolygon end up here; the sources keep
        // their last data and are only hidden.
        if (maskPolygon == null || geometry == null) {
            setLayersVisible(false)
        } else {
            setLayersVisible(true)
            strokeSource.setGeoJson(geometry)
            fillSource.setGeoJson(maskPolygon)
        }
    }

    // The largest bounds as the outer ring with these lines cut out as holes
    private fun List<LineString>.buildMaskPolygon(): Polygon {
        val largestBounds = MapBounds.WORLD_BOUNDS
        // The corners run NW, NE, SE, SW and back to NW, so the outer ring is closed as GeoJSON
        // rings require.
        return Polygon.fromOuterInner(
            LineString.fromLngLats(
                arrayListOf(
                    largestBounds.northWest.latLngToPoint(),
                    largestBounds.northEast.latLngToPoint(),
                    largestBounds.southEast.latLngToPoint(),
                    largestBounds.southWest.latLngToPoint(),
                    largestBounds.northWest.latLngToPoint(),
                ),
            ),
            this,
        )
    }

    // One closed ring per polygon: its outer ring.
    private fun Geometry.toLineString(): List<LineString>? {
        // Inner rings are dropped, so holes inside the region stay shaded. A MultiPolygon of two
        // polygons yields two holes in the mask.
        return when (this) {
            is Polygon -> listOf(outer()!!)
            is MultiPolygon -> polygons().map { it.outer()!! }
            else -> null
        }
    }

    private fun setLayersVisible(visible: Boolean) {
        fillLayer.setLayerVisible(visible)
        strokeLayer.setLayerVisible(visible)
    }
}
