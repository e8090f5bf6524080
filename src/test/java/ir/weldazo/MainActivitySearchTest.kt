package ir.weldazo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.os.SystemClock
import android.view.MotionEvent
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import poi.details.PoiDetailsFragment
import app.action.BaladAction
import app.core.StoreDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.BoundingBox
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.presentation.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.results.SearchResultsFragment

/** Runs what the main thread has due; bounded, since the sheet's frames keep coming. */
internal fun settle() {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(2_000) { if (!looper.isIdle) looper.runOneTask() }
}

internal fun startMainActivity(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val splash = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()
    var next: Intent? = null
    val deadline = System.currentTimeMillis() + 10_000
    while (next == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(splash).nextStartedActivity
    }
    val main = Robolectric.buildActivity(MainActivity::class.java, next!!).setup().get()
    settle()
    return main
}

/**
 * Search and discover jobs run from the app's start: SplashActivity under the real application
 * opens MainActivity, whose screen store shows the search screens by app state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class MainActivitySearchTest {

    @After
    fun endProcess() = AppProcess.end()

    /** Job 16: a bundle's results arrive and the results sheet opens in MainActivity's sheet. */
    @Test
    fun bundleResultsOpenTheResultsSheet() {
        val main = startMainActivity()
        val dispatcher = StoreDispatcher.getInstance(null, null)
        val center = LatLngEntity(35.7, 51.4)
        val request = BundleRequestEntity(
            15.0, center, BoundingBox.fromLngLats(51.3, 35.6, 51.5, 35.8), center,
            BundleTriggerOrigin.BundleRow, "cafe"
        )
        dispatcher.dispatch(BaladAction("ACTION_BUNDLE_SHORTCUT_CLICKED", "cafe"))
        dispatcher.dispatch(
            BaladAction(
                "ACTION_SEARCH_POI_BUNDLE_RECEIVE",
                PoiBundlePaginationBatch(SearchBundleResultEntity(emptyList(), "cafe", null)) to request
            )
        )
        settle()

        val sheet = main.supportFragmentManager.findFragmentByTag("SearchResultBottomSheet")
        assertNotNull(sheet as SearchResultsFragment)
        assertEquals(true, sheet.isVisible)
        assertEquals(
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.from(main.findViewById<View>(app.R.id.search_result_bottom_sheet)).state
        )
    }

    /** Job 26: a tap on a place of the map opens the place's page in MainActivity. */
    @Test
    fun tapOnAPlaceOpensItsPage() {
        val main = startMainActivity()
        tapPlace(main, "poi-1")
        val page = main.supportFragmentManager.findFragmentByTag("PoiFragment")
        assertEquals(true, (page as PoiDetailsFragment).isAdded)
    }
}

/** Puts a place named Cafe with [id] in the style's place layer at the map's centre and taps it, as a user does. */
internal fun tapPlace(main: MainActivity, id: String) {
    val mapView = main.findViewById<MapView>(app.R.id.mapView)
    var map: MapboxMap? = null
    mapView.getMapAsync { map = it }
    settle()
    val target = map!!.cameraPosition.target
    val place = Feature.fromGeometry(Point.fromLngLat(target.longitude, target.latitude))
    place.addStringProperty("id", id)
    place.addStringProperty("name", "Cafe")
    map!!.style!!.getSourceAs<GeoJsonSource>("pois")!!.setGeoJson(place)
    val at = map!!.projection.toScreenLocation(target)
    val time = SystemClock.uptimeMillis()
    mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
    mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    settle()
}
