/*
 * Shows a chosen region on a Mapbox map as an outline, with a fill that shades everything outside
 * it. showRegion first calls ensureLayers, which either adds two GeoJSON sources and their fill
 * and line layers, or rebinds the four fields to ones already in the style and makes both layers
 * visible. It then writes the geometry as given to the line source and the mask polygon from
 * buildMaskPolygon to the fill source. The fields are set only by ensureLayers, so they must not
 * be read before it runs. removeFromStyle drops all four objects by id, and a later showRegion
 * adds them again.
 */
package app.di.app

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.R
import app.geometry.GeometryBounds
import app.geometry.GeometryCoordinates
import app.main.MapBounds
import app.mapui.boundingBoxToBounds
import app.mapui.boundsToLineString
import app.mapui.latLngToPoint
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillAntialias
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import map.camera.setLayerVisible

class RegionListingOverlay {
    /**
     * Set only by ensureLayers; reading any of these four before its first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lineSource: GeoJsonSource
    lateinit var fillSource: GeoJsonSource
    lateinit var lineLayer: LineLayer
    lateinit var fillLayer: FillLayer

    // World-sized outer ring with the region cut out as the inner rings.
    private fun buildMaskPolygon(geometry: Geometry): Polygon {
        // Five corners, ending back at the first, so the ring is closed as GeoJSON rings must be.
        val outer = LineString.fromLngLats(
            listOf(
                MapBounds.WORLD_BOUNDS.northWest.latLngToPoint(),
                MapBounds.WORLD_BOUNDS.northEast.latLngToPoint(),
                MapBounds.WORLD_BOUNDS.southEast.latLngToPoint(),
                MapBounds.WORLD_BOUNDS.southWest.latLngToPoint(),
                MapBounds.WORLD_BOUNDS.northWest.latLngToPoint()
            )
        )
        // Polygon and MultiPolygon shapes use their own points for the holes, one per polygon. Any
        // other geometry falls back to its bounding box.
        val inner = when (geometry) {
            is Polygon -> {
                listOf(LineString.fromLngLats(GeometryCoordinates.polygonPoints(geometry, reversed = false)))
            }
            is MultiPolygon -> {
                geometry.polygons().map { LineString.fromLngLats(GeometryCoordinates.polygonPoints(it, reversed = false)) }
            }
            else -> {
                // The four values are passed in order as the west, south, east and north arguments
                // of BoundingBox.fromLngLats.
                val coords = GeometryBounds.bbox(geometry)
                // This four-double overload of fromLngLats is deprecated.
                @Suppress("DEPRECATION")
                val bbox = BoundingBox.fromLngLats(
                    coords[0],
                    coords[1],
                    coords[2],
                    coords[3]
                )
                // The box becomes a single closed ring through the bounds helpers, so the hole is
                // the region's rectangle rather than its exact shape.
                listOf(bbox.boundingBoxToBounds().boundsToLineString())
            }
        }
        // The inner rings are holes, so filling this polygon shades the whole world except the
        // region.
        return Polygon.fromOuterInner(outer, inner)
    }

    /**
     * Each layer is removed before the source it reads from. style!! throws if the map has no
     * style loaded.
     */
    fun removeFromStyle(mapboxMap: MapboxMap) {
        mapboxMap.style!!.removeLayer(MAP_REGION_LISTING_LINE_LAYER)
        mapboxMap.style!!.removeSource(MAP_REGION_LISTING_LINE_SOURCE)
        mapboxMap.style!!.removeLayer(MAP_REGION_LISTING_FILL_LAYER)
        mapboxMap.style!!.removeSource(MAP_REGION_LISTING_FILL_SOURCE)
    }

    fun ensureLayers(context: Context, mapboxMap: MapboxMap) {
        val lineSrc = mapboxMap.style!!.getSource(MAP_REGION_LISTING_LINE_SOURCE)
        // Only the line source is checked. If it exists, the other three objects are assumed to
        // exist too, and the !! lookups in the else branch throw if any of them is missing.
        if (lineSrc == null) {
            fillSource = GeoJsonSource(MAP_REGION_LISTING_FILL_SOURCE, FeatureCollection.fromFeatures(emptyList<Feature>()))
            mapboxMap.style!!.addSource(fillSource)
            val fillColorInt = ContextCompat.getColor(context, R.color.colorMaskFill)
            fillLayer = FillLayer(MAP_REGION_LISTING_FILL_LAYER, MAP_REGION_LISTING_FILL_SOURCE).apply {
                setProperties(
                    fillColor(fillColorInt),
                    fillAntialias(false)
                )
            }
            // The fill layer is added before the line layer, so the outline draws above the mask.
            mapboxMap.style!!.addLayer(fillLayer)

            lineSource = GeoJsonSource(MAP_REGION_LISTING_LINE_SOURCE, FeatureCollection.fromFeatures(emptyList<Feature>()))
            mapboxMap.style!!.addSource(lineSource)
            val lineColorInt = ContextCompat.getColor(context, R.color.colorPrimary)
            lineLayer = LineLayer(MAP_REGION_LISTING_LINE_LAYER, MAP_REGION_LISTING_LINE_SOURCE).apply {
                setProperties(
                    lineCap(Property.LINE_CAP_SQUARE),
                    lineJoin(Property.LINE_JOIN_ROUND),
                    lineColor(lineColorInt),
                    lineOpacity(Color.alpha(lineColorInt) / 255f)
                )
            }
            lineLayer.setProperties(lineWidth(2f))
            mapboxMap.style!!.addLayer(lineLayer)
        } else {
            lineSource = lineSrc as GeoJsonSource
            fillSource = mapboxMap.style!!.getSourceAs<GeoJsonSource>(MAP_REGION_LISTING_FILL_SOURCE)!!
            fillLayer = mapboxMap.style!!.getLayerAs<FillLayer>(MAP_REGION_LISTING_FILL_LAYER)!!
            // Reused layers are made visible again, so showing a region after they were hidden
            // brings both back.
            fillLayer.setLayerVisible(true)
            lineLayer = mapboxMap.style!!.getLayerAs<LineLayer>(MAP_REGION_LISTING_LINE_LAYER)!!
            lineLayer.setLayerVisible(true)
        }
    }

    /**
     * The outline traces the region itself. The fill uses the mask, so the region stays clear
     * while the rest of the world is shaded.
     */
    fun showRegion(context: Context, mapboxMap: MapboxMap, geometry: Geometry) {
        ensureLayers(context, mapboxMap)
        val maskPolygon = buildMaskPolygon(geometry)
        lineSource.setGeoJson(FeatureCollection.fromFeature(Feature.fromGeometry(geometry)))
        fillSource.setGeoJson(FeatureCollection.fromFeature(Feature.fromGeometry(maskPolygon)))
    }

    /**
     * The same ids are used to add, look up and remove the sources and layers, so changing one
     * breaks reuse and removal.
     */
    companion object {
        private const val MAP_REGION_LISTING_LINE_LAYER = "balad-client-region-listing-line-layer"
        private const val MAP_REGION_LISTING_LINE_SOURCE = "balad-client-region-listing-line-source"
        private const val MAP_REGION_LISTING_FILL_LAYER = "balad-client-region-listing-fill-layer"
        private const val MAP_REGION_LISTING_FILL_SOURCE = "balad-client-region-listing-fill-source"
    }
}
