/*
 * Checks what a tap on the map does. A tap on a place must select it in the view model, move the
 * app to the preview state and report the open to analytics. A tap on empty map, on a feature
 * without an id, or made while the app is in NavigationInfo must open nothing. homeMap builds the
 * shared setup: an AppNavigationController and a PoiViewModel on a fresh dispatcher, an 800 by 800
 * MapView, and an inline style with two point features on one symbol layer. It then centres the
 * camera on the first feature and attaches PoiMapClickHandler. Analytics calls named
 * trackPoiOpened are collected in opened. The third test skips the map and drives the details
 * action on the view model directly.
 */
package app.poi.map

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import action.poi.PoiActor
import app.appstate.AppNavigationController
import app.appstate.AppStateItem
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.PoiRepository
import app.poi.details.PoiOnMapData
import app.store2.PoiDetailsSource
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import io.reactivex.Single
import ir.obredex.AppProcess
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import poi.details.PoiViewModel
import testing.accessors
import testing.freshDispatcher
import testing.proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiMapClickTest {

    /**
     * Sends a down and an up event at the same point 50 ms apart, which makes a quick tap. It then
     * advances the main looper by 500 ms, so work the map schedules with a delay of up to that
     * long runs before the test asserts.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private lateinit var appState: AppNavigationController
    private lateinit var viewModel: PoiViewModel
    private lateinit var mapView: MapView
    private lateinit var map: MapboxMap
    /**
     * Holds the argument list of each trackPoiOpened call in order. Only the analytics proxy built
     * in homeMap writes to it.
     */
    private val opened = mutableListOf<List<Any?>>()

    /** The home map with two places (one without an id) on a points-of-interest layer, and its tap handler. */
    private fun homeMap() {
        AppProcess.end()
        val dispatcher = freshDispatcher()
        // The proxy records only trackPoiOpened arguments, and it returns null for every call,
        // that one included.
        val analytics = proxy<NavigationDataSource> { name, args -> if (name == "trackPoiOpened") opened += args.toList(); null }
        appState = AppNavigationController.getInstance(dispatcher, analytics, "client")
        dispatcher.registerStore(appState)
        // The repository returns a Single that never emits, so any fetch the actor starts stays
        // pending and cannot change the state under test.
        val poiActor = PoiActor(dispatcher, proxy<PoiRepository> { _, _ -> Single.never<Any>() }, proxy(), ErrorMapper(), analytics, proxy())
        viewModel = PoiViewModel(proxy(), accessors(dispatcher), poiActor, analytics, proxy(), proxy(), appState)

        val app = RuntimeEnvironment.getApplication()
        mapView = MapView(app).apply {
            // The view is given an exact 800 by 800 size and laid out, so the map projection has
            // real pixel bounds to convert coordinates against.
            measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 800, 800)
        }
        // The map field is only read after the looper is drained on the next line, which gives the
        // async callback the chance to assign it.
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The first feature has an id, a title_fa and a name. The second has only a name and
        // serves as the place without an id. The expected preview title "Azadi Tower" matches
        // title_fa, not name.
        map.setStyle("""{"version":8,"sources":{"places":{"type":"geojson","data":{"type":"FeatureCollection","features":[
            {"type":"Feature","geometry":{"type":"Point","coordinates":[51.3890,35.6997]},
             "properties":{"id":"poi-1","title_fa":"Azadi Tower","name":"Azadi"}},
            {"type":"Feature","geometry":{"type":"Point","coordinates":[51.3950,35.6997]},"properties":{"name":"No id"}}]}}},
            "layers":[{"id":"places-points-of-interest","type":"symbol","source":"places"}]}""", null)
        shadowOf(Looper.getMainLooper()).idle()
        // The camera is centred on the first feature at zoom 16, so a tap at pixel (40, 40) lands
        // away from it.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(35.6997, 51.3890)).zoom(16.0).build()))
        // The handler instance is not kept; the tests observe it only through viewModel, appState
        // and opened.
        PoiMapClickHandler(app, map, viewModel)
    }

    private fun tapAt(latitude: Double, longitude: Double) {
        // Converts the coordinate to the pixel the map currently shows for it. The tap then lands
        // 5 px right of and below that pixel, near the point but not exactly on it.
        val point = map.projection.toScreenLocation(LatLng(latitude, longitude))
        tap(mapView, point.x + 5, point.y + 5)
    }

    @Test
    fun tappingAPlaceOnTheMapOpensItsPreviewAndPinsIt() {
        homeMap()

        // A tap on empty map, far from the place, opens nothing.
        tap(mapView, 40f, 40f)
        // Before any place is hit, nothing is selected and the app stays in FreeRoam.
        assertNull(viewModel.getSelectedPoi().value)
        assertEquals(AppState.FreeRoam, appState.peekState().state)

        tapAt(35.6997, 51.3890)

        // The selection carries the title from title_fa, the feature's id and the place's
        // coordinates. The state moves to the preview, and exactly one analytics event is recorded
        // with the id and "map".
        assertEquals(PoiOnMapData("Azadi Tower", "poi-1", LatLngEntity(35.6997, 51.3890)), viewModel.getSelectedPoi().value)
        assertEquals(AppState.PoiBottomSheetPreview, appState.peekState().state)
        assertEquals(listOf(listOf("poi-1", "map")), opened)
    }

    @Test
    fun aPlaceWithoutAnIdOrATapDuringARouteInfoOpensNothing() {
        homeMap()

        // The first tap hits the feature that has no id. The second tap, on the feature that has
        // one, is made only after NavigationInfo is pushed, so each tap covers a separate reason
        // for opening nothing.
        tapAt(35.6997, 51.3950)
        appState.pushState(AppStateItem.createFromState(AppState.NavigationInfo))
        tapAt(35.6997, 51.3890)

        assertNull(viewModel.getSelectedPoi().value)
        assertEquals(AppState.NavigationInfo, appState.peekState().state)
        // Neither tap reports an open to analytics.
        assertEquals(emptyList<Any>(), opened)
    }

    @Test
    fun theDetailsActionOnAPlacePreviewOpensItsDetails() {
        // This test needs no map. It builds its own controller and view model, with a
        // PoiDetailsSource that answers getPoi with a preview of the place.
        AppProcess.end()
        val dispatcher = freshDispatcher()
        appState = AppNavigationController.getInstance(dispatcher, proxy(), "client")
        dispatcher.registerStore(appState)
        val poiActor = PoiActor(dispatcher, proxy<PoiRepository> { _, _ -> Single.never<Any>() }, proxy(), ErrorMapper(), proxy(), proxy())
        val place = PoiEntity.Preview(id = "poi-1", name = "Azadi")
        viewModel = PoiViewModel(proxy(), accessors(dispatcher), poiActor, proxy(), proxy(),
            proxy<PoiDetailsSource> { name, _ -> if (name == "getPoi") place else null }, appState)
        // Starts from the preview state, which the details action is expected to leave.
        appState.pushState(AppStateItem.createFromState(AppState.PoiBottomSheetPreview))

        viewModel.onDetailsClicked()
        shadowOf(Looper.getMainLooper()).idle()

        // The details action moves the top state from the preview to the details sheet.
        assertEquals(AppState.PoiBottomSheetDetails, appState.peekState().state)
    }
}
