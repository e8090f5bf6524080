package app.di.bindings

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionGeometryOverlayTest {

    private fun square(west: Double, south: Double) = Polygon.fromLngLats(listOf(listOf(
        Point.fromLngLat(west, south), Point.fromLngLat(west + 0.1, south), Point.fromLngLat(west + 0.1, south + 0.1),
        Point.fromLngLat(west, south + 0.1), Point.fromLngLat(west, south)
    )))

    @Test
    fun aMultiPolygonRegionIsCutOutOfTheMaskOneHolePerPolygon() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mapView = MapView(activity).apply {
            measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            layout(0, 0, 800, 1200)
        }
        var map: MapboxMap? = null
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        map!!.setStyle("""{"version":8,"sources":{},"layers":[]}""", null)
        shadowOf(Looper.getMainLooper()).idle()
        val style = map!!.style!!
        val first = square(51.3, 35.6)
        val second = square(51.6, 35.6)

        RegionGeometryOverlay(activity, style).updateGeometry(MultiPolygon.fromPolygons(listOf(first, second)))

        val mask = style.getSourceAs<GeoJsonSource>("balad-client-region-geometry-fill-source")!!.querySourceFeatures(null).single().geometry() as Polygon
        assertEquals(listOf(first.outer(), second.outer()), mask.inner())
    }
}
