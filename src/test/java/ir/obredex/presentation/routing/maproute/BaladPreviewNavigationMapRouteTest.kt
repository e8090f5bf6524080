/*
 * Checks how the preview route drawer puts several routes into one GeoJSON source. Each route is
 * split into runs of equal congestion, the primary route is drawn last, and selecting another
 * route swaps which one is primary and tells the selection listener. The map is created under
 * Robolectric with a style holding only an empty source named `preview-routes`, which the drawer
 * is given to fill.
 */
package ir.obredex.presentation.routing.maproute

import android.app.Application
import android.os.Looper
import app.core.NavigationDataSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaladPreviewNavigationMapRouteTest {

    /**
     * Encodes the points at precision 6 as the route geometry. Every route shares one leg whose
     * three congestion values cover the three segments between its four points.
     */
    private fun route(vararg points: Point) = DirectionsRoute.fromJson(
        """{"distance":1000.0,"duration":100.0,"geometry":"${PolylineUtils.encode(points.toList(), 6)}",
           "legs":[{"annotation":{"congestion":["low","heavy","heavy"]}}]}"""
    )

    /**
     * Every point of `fast` lies at latitude 35.70, while `short` leaves that latitude in the
     * middle; this is how `drawn` tells the two routes apart.
     */
    private val fast = route(
        Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70),
        Point.fromLngLat(51.42, 35.70), Point.fromLngLat(51.43, 35.70)
    )
    private val short = route(
        Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.71),
        Point.fromLngLat(51.42, 35.71), Point.fromLngLat(51.43, 35.70)
    )

    /** For each feature drawn: which route it belongs to, whether that route is primary, its congestion. */
    private fun drawn(map: MapboxMap) = (map.style!!.getSource("preview-routes") as GeoJsonSource)
        .querySourceFeatures(null).map { feature ->
            val onFast = (feature.geometry() as LineString).coordinates().all { it.latitude() == 35.70 }
            // With congestion low, heavy, heavy, each route yields two runs, and the test expects
            // their `congestion` values to be 0 and 2.
            Triple(if (onFast) "fast" else "short", feature.getBooleanProperty("primary-route"),
                feature.getNumberProperty("congestion").toInt())
        }

    @Test
    fun routesAreDrawnByCongestionWithTheSelectedOneAsPrimary() {
        val mapView = MapView(RuntimeEnvironment.getApplication())
        var map: MapboxMap? = null
        // The map is delivered asynchronously, so idling the main looper hands it over before the
        // style is set.
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        map!!.setStyle("""{"version":8,"sources":{"preview-routes":{"type":"geojson"}},"layers":[]}""", null)
        shadowOf(Looper.getMainLooper()).idle()
        val events = proxy<NavigationDataSource>()
        val preview = BaladPreviewNavigationMapRoute(mapView, map!!, events, "preview-routes")
        var selected: DirectionsRoute? = null
        preview.setRouteSelectionListener { selected = it }

        // `fast`, the first route in the list, is expected to become the primary route.
        preview.showRoutes(listOf(fast, short))

        // The primary route is drawn last, over the other; a run of equal congestion is one line.
        assertEquals(
            listOf(Triple("short", false, 0), Triple("short", false, 2), Triple("fast", true, 0), Triple("fast", true, 2)),
            drawn(map!!)
        )

        // Index 1 is `short`. The listener is expected to receive that same route object, and the
        // route is redrawn as primary.
        preview.selectRoute(1)

        assertSame(short, selected)
        assertEquals(
            listOf(Triple("fast", false, 0), Triple("fast", false, 2), Triple("short", true, 0), Triple("short", true, 2)),
            drawn(map!!)
        )
    }
}
