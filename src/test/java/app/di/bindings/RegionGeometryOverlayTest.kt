/*
 * Checks that RegionGeometryOverlay turns a multipolygon into one mask polygon in its fill source,
 * with one hole for each member polygon. The squares are closed five-point rings 0.1 degrees on a
 * side. The expected holes are their outer rings, in input order.
 */
package app.di.bindings

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.emptyStyleMap

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionGeometryOverlayTest {

    /**
     * Builds a square counterclockwise from its south-west corner; the last point repeats the
     * first so the ring is closed.
     */
    private fun square(west: Double, south: Double) = Polygon.fromLngLats(listOf(listOf(
        Point.fromLngLat(west, south), Point.fromLngLat(west + 0.1, south), Point.fromLngLat(west + 0.1, south + 0.1),
        Point.fromLngLat(west, south + 0.1), Point.fromLngLat(west, south)
    )))

    @Test
    fun aMultiPolygonRegionIsCutOutOfTheMaskOneHolePerPolygon() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val map = emptyStyleMap(activity)
        val style = map.style!!
        val first = square(51.3, 35.6)
        val second = square(51.6, 35.6)

        RegionGeometryOverlay(activity, style).updateGeometry(MultiPolygon.fromPolygons(listOf(first, second)))

        val mask = style.getSourceAs<GeoJsonSource>("balad-client-region-geometry-fill-source")!!.querySourceFeatures(null).single().geometry() as Polygon
        // Plain list equality requires the holes in the same order, with the same points, as the
        // input polygons.
        assertEquals(listOf(first.outer(), second.outer()), mask.inner())
    }
}
