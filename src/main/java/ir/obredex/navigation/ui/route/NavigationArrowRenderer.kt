/*
 * Draws a maneuver arrow on a Mapbox map by writing a line and a head point into one GeoJSON
 * source and switching three style layers on or off. updateArrow is the entry point: it shows the
 * layers only when both the current step and the upcoming points have at least two coordinates,
 * then builds the arrow from two 30 m slices around the maneuver. After suppressUpdates,
 * visibility still follows the route progress, but the source geometry is no longer replaced.
 */
package ir.obredex.navigation.ui.route

import app.navigation.progress.RouteProgress
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.MathUtils
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc

class NavigationArrowRenderer(
    private val mapView: MapView,
    private val mapboxMap: MapboxMap
) {

    /**
     * The source and layers are looked up once, when the renderer is built. Anything missing from
     * the style at that moment stays null or is dropped from the list, and later calls skip it.
     */
    private val arrowSource: GeoJsonSource? = mapboxMap.style?.getSourceAs("navigation_arrow")
    private val arrowLayers = listOfNotNull<Layer>(
        mapboxMap.style?.getLayer("navigation-arrow"),
        mapboxMap.style?.getLayer("navigation-arrow-case"),
        mapboxMap.style?.getLayer("navigation-arrow-head")
    )
    private var suppressed = false

    private fun buildArrowPoints(routeProgress: RouteProgress): List<Point> {
        // the current step is reversed so that the slice ends at the maneuver point
        val upcomingLineString =
            LineString.fromLngLats(routeProgress.stepPoints.reversed())
        // Non-null here because updateArrow only calls this after upcomingPoints has at least two
        // entries.
        val intersectionLineString = LineString.fromLngLats(routeProgress.upcomingPoints!!)

        val intersectionLine =
            TurfMisc.lineSliceAlong(upcomingLineString, 0.0, 30.0, TurfConstants.UNIT_METERS)
        val upcomingLine =
            TurfMisc.lineSliceAlong(intersectionLineString, 0.0, 30.0, TurfConstants.UNIT_METERS)

        // The first slice runs backward from the maneuver, so reversing it again makes the joined
        // list run toward the maneuver and on along the next step, up to 30 m on each side.
        return intersectionLine.coordinates().reversed() + upcomingLine.coordinates()
    }

    private fun updateArrowSource(points: List<Point>) {
        val arrowLineFeature = Feature.fromGeometry(LineString.fromLngLats(points))
        // Heading of the final segment, from the second-to-last point to the last, wrapped into 0
        // to 360 degrees; the list needs at least two points.
        val arrowBearing = MathUtils.wrap(
            TurfMeasurement.bearing(
                points[points.size - 2],
                points[points.size - 1]
            ),
            0.0,
            360.0
        ).toFloat()

        // The head is a separate point feature at the end of the arrow, carrying that bearing as a
        // number property.
        val arrowHeadFeature = Feature.fromGeometry(points[points.size - 1]).apply {
            addNumberProperty("navigation-arrow-bearing", arrowBearing)
        }

        val arrowFeatureCollection =
            FeatureCollection.fromFeatures(arrayOf(arrowLineFeature, arrowHeadFeature))
        if (!mapView.isDestroyed) {
            arrowSource?.setGeoJson(arrowFeatureCollection)
        }
    }

    fun updateArrow(routeProgress: RouteProgress) {
        // Elvis binds tighter than "<", so this is (size ?: 0) < 2. Null upcoming points therefore
        // hide the arrow, as do null step points (on the last step there is no next step).
        val mergingArea = routeProgress.upcomingPoints?.size ?: 0 < 2
        val intersectionArea = routeProgress.stepPoints?.size ?: 0 < 2
        if (!mergingArea && !intersectionArea) {
            setArrowVisible(true)
            val arrowPoints = buildArrowPoints(routeProgress)
            if (suppressed.not()) updateArrowSource(arrowPoints)
        } else {
            setArrowVisible(false)
        }
    }

    /**
     * Allows this class to suppress any further updates to the view.
     */
    fun suppressUpdates() {
        suppressed = true
    }

    fun setArrowVisible(isVisible: Boolean) {
        arrowLayers.forEach { layer ->
            val visibility = if (isVisible) Property.VISIBLE else Property.NONE
            // The property is written only when it differs from the layer's current value, so
            // repeated calls with the same flag leave the style untouched.
            if (visibility != layer.visibility.value) {
                layer.setProperties(PropertyFactory.visibility(visibility))
            }
        }
    }
}
