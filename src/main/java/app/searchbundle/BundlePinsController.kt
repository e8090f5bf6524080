/*
 * Drives the bundle pins on a Mapbox map. It writes features into the "bundle_pins" GeoJSON source
 * and turns on or off every style layer whose id starts with "bundles-". When enabled, it takes
 * map clicks and reports the rendered bundle feature nearest the tap. Construction needs a loaded
 * style that holds that source, or the style!! or the cast throws.
 */
package app.searchbundle

import android.content.Context
import android.graphics.RectF
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import map.camera.setLayersVisible

class BundlePinsController(
    context: Context,
    private val mapboxMap: MapboxMap,
    private val onBundleClick: (Feature) -> Unit,
    private val clickSize: Float = 48 * context.resources.displayMetrics.density
) : MapboxMap.OnMapClickListener {


    /**
     * Later feature updates reuse this source.
     */
    private var bundlePinsSource: GeoJsonSource
    private val bundleLayers: List<Layer>
    private var featureCollection = emptyFeatureCollection()

    private fun emptyFeatureCollection(): FeatureCollection {
        return FeatureCollection.fromFeatures(ArrayList())
    }

    init {
        bundlePinsSource = mapboxMap.style!!.getSource(BUNDLE_PINS_SOURCE) as GeoJsonSource
        bundlePinsSource.setGeoJson(featureCollection)

        // The layer list is captured once, so layers added to the style later are not included.
        bundleLayers = mapboxMap.style!!.layers.filter {
            it.id.startsWith(BUNDLE_LAYER_PREFIX)
        }
    }

    /**
     * This also registers or removes the click listener, so a disabled controller gets no taps.
     */
    fun setEnabled(isEnabled: Boolean = true) {
        bundleLayers.setLayersVisible(visible = isEnabled)
        if (isEnabled)
            mapboxMap.addOnMapClickListener(this)
        else
            mapboxMap.removeOnMapClickListener(this)
    }

    fun setFeatures(featureCollection: FeatureCollection) {
        this.featureCollection = featureCollection
        bundlePinsSource.setGeoJson(this.featureCollection)
    }

    /**
     * Only the feature at the given position gets is_selected true. A position out of range leaves
     * every feature false. The flags change the stored features in place, and the source is then
     * set again so the map restyles.
     */
    fun selectFeature(position: Int) {
        val features = featureCollection.features() ?: return
        if (features.isEmpty())
            return

        for ((index, feature) in features.withIndex()) {
            feature.addBooleanProperty(
                PROPERTY_IS_SELECTED,
                (index == position)
            )
        }
        bundlePinsSource.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    /**
     * Bundle layers are queried inside a clickSize square centred on the tap. At a density of 2,
     * that is 96 px, or ±48 px around the tap.
     */
    override fun onMapClick(latLng: LatLng): Boolean {
        val screenPoint = mapboxMap.projection.toScreenLocation(latLng)
        val rectF = RectF(
            screenPoint.x - clickSize / 2f,
            screenPoint.y - clickSize / 2f,
            screenPoint.x + clickSize / 2f,
            screenPoint.y + clickSize / 2f
        )
        val bundleLayersName = bundleLayers.map { it.id }.toTypedArray()
        val features = mapboxMap.queryRenderedFeatures(rectF, *bundleLayersName)

        if (features.size > 0) {
            val size = features.size
            var minIndex = 0
            // -1.0 marks that no point has been measured yet. If no feature is a Point, index 0 is
            // reported.
            var minDistance = -1.0
            // Pick the point feature closest to the clicked location
            for (i in 0 until size) {
                val feature = features[i]
                val geometry = feature.geometry()
                if (geometry is Point) {
                    val pointLatLng = LatLng(geometry.latitude(), geometry.longitude())
                    val distanceToClick = latLng.distanceTo(pointLatLng)
                    if (minDistance == -1.0 || minDistance > distanceToClick) {
                        minDistance = distanceToClick
                        minIndex = i
                    }
                }
            }
            onBundleClick(features[minIndex])
            // Returning true consumes the click.
            return true
        }
        return false
    }

    companion object {
        private const val BUNDLE_PINS_SOURCE = "bundle_pins"
        private const val BUNDLE_LAYER_PREFIX = "bundles-"
        private const val PROPERTY_IS_SELECTED = "is_selected"
    }
}
