/*
 * Builds a real 1000 by 1000 pixel MapView with an empty inline style. Its map goes to
 * NavigationMapManager with a NavigationMapViewModel over the report store and actor. A
 * report-update action is then dispatched, and the test checks the map source and sends taps.
 * Opening a report shows up in the opened list, because the tracking data source appends the first
 * argument of either marker-tracking call.
 */
package navmap

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.action.BaladAction
import app.core.LanraToRepository
import app.core.NavigationDataSource
import app.store2.LanraToStore
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import ir.obredex.domain.entity.lanrato.LanraToResponse
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import java.util.concurrent.TimeUnit
import navigation.report.LanraToActor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.accessors
import testing.freshDispatcher
import testing.proxy
import testing.inlineScope

/**
 * In-route reports: the reports along the route are drawn on the navigation map, and a
 * tap on a report's marker opens that report (the actor tracks and shows it); a tap beside it
 * opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationMapReportsTest {

    /**
     * The store is registered as soon as it is built, so every dispatched action reaches it.
     */
    private val dispatcher = freshDispatcher()
    private val store = LanraToStore(dispatcher, proxy()).also { dispatcher.registerStore(it) }
    private val opened = mutableListOf<Any?>()
    /**
     * Both trackMarkerClicked and trackMarkerWithoutBanner count as opening a report; every member
     * returns null.
     */
    private val analytics = proxy<NavigationDataSource> { name, args ->
        if (name == "trackMarkerClicked" || name == "trackMarkerWithoutBanner") opened += args[0]
        null
    }
    /**
     * getReportPanels answers with an empty list, and every other member returns null.
     */
    private val repository = proxy<LanraToRepository> { name, _ -> if (name == "getReportPanels") emptyList<Any>() else null }
    private val actor = LanraToActor(dispatcher, repository, store, analytics, proxy(), proxy(), proxy(), proxy(), proxy(), inlineScope)

    /**
     * A down and an up at one point, 50 ms apart, make a tap rather than a drag.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Advancing the main looper a second lets the click handling run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    @Test
    fun reportsAreDrawnAndATapOnOneOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        // Exact measuring and layout give the view real bounds, so the projection below can map
        // coordinates to pixels.
        val mapView = MapView(app)
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 1000, 1000)
        var map: MapboxMap? = null
        // The map arrives through the main looper, so the idle below delivers it before map!! is
        // used.
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // This style has no sources or layers, so the source queried later must be one the manager
        // adds.
        map!!.setStyle("""{"version":8,"sources":{},"layers":[]}""", null)
        map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(35.70, 51.40)))
        shadowOf(Looper.getMainLooper()).idle()
        // The manager is created only after the style is set and the camera is centred on the
        // report.
        NavigationMapManager(app, map!!, NavigationMapViewModel(accessors(dispatcher), store, actor))

        val banner = ReportBannerEntity(5000, "Camera ahead", "speed_camera", "", "", emptyList(), 5000, true, false, true, 3000, false)
        val report = StepReportEntity("c1", "w1", "f", 0, 1, banner, null, 35.70, 51.40, "speed_camera", 100)
        // The payload maps a step key to the report and carries one point feature at the report's
        // position.
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_UPDATE_REPORTS", LanraToResponse(
            mapOf("s1" to listOf(report)),
            FeatureCollection.fromFeatures(listOf(Feature.fromGeometry(Point.fromLngLat(51.40, 35.70))))
        )))
        shadowOf(Looper.getMainLooper()).idle()

        // Reading back the source's features should give exactly that single point.
        val drawn = map!!.style!!.getSourceAs<GeoJsonSource>("navigation-reports-source")!!.querySourceFeatures(null)
        assertEquals(listOf(Point.fromLngLat(51.40, 35.70)), drawn.map { it.geometry() })

        // The marker's pixel position is found from the camera projection.
        val marker = map!!.projection.toScreenLocation(LatLng(35.70, 51.40))
        // A tap 300 pixels to the right misses the marker, so nothing may be opened.
        tap(mapView, marker.x + 300, marker.y)
        assertEquals(emptyList<Any?>(), opened)
        // A tap on the marker hands that exact report to the tracking call.
        tap(mapView, marker.x, marker.y)
        assertEquals(listOf<Any?>(report), opened)
    }
}
