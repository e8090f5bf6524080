/*
 * Checks RoutePreviewViewModel once a point has been picked on the map. A NavigationPresenter
 * registered on the dispatcher receives ACTION_POINT_SELECTED. When the view model is built it
 * asks the RouteRepository for driving info from the current location to that point. The result
 * becomes route info holding the name, the formatted ETA and the formatted distance, and the route
 * is marked as selected. Proxies supply the app state, the current location and the repository.
 */
package app.navigation.preview

import action.StoreAction
import android.app.Application
import android.os.Looper
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.contribute3.LatLngEntityMapper
import app.core.ErrorMapper
import app.core.RouteRepository
import app.core.StoreListener
import app.favorite.sync.AddSavedPlaceActionCreator
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.format.DistanceFormatter
import app.format.TimeFormatter
import app.mapui.ResourceLocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.LocationSnapshot
import app.store2.NavigationPresenter
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.store.appnavigation.AppState
import navigation.PointNavigationInfoAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutePreviewViewModelTest {

    @get:Rule
    val rx = RxInline()

    @Test
    fun aPickedPointGetsTheDriveFromMyLocationWithItsTimeDistanceAndName() {
        val app = RuntimeEnvironment.getApplication()
        val dispatcher = freshDispatcher()
        // The app state always reads as PinSelected.
        val appState: AppStateStore = proxy { name, _ ->
            if (name == "peekState") AppStateItem.createFromState(AppState.PinSelected) else null
        }
        val routes = NavigationPresenter(dispatcher, appState, proxy()).also { dispatcher.registerStore(it) }
        // Selects a point with zoom 15; the second element of the pair is false.
        dispatcher.dispatch(StoreAction("ACTION_POINT_SELECTED", kotlin.Pair(LatLngZoomEntity(35.70, 51.40, 15.0), false)))
        // Runs the main looper so the presenter stores the selection.
        shadowOf(Looper.getMainLooper()).idle()

        val here = LatLngEntity(35.75, 51.41)
        val asked = mutableListOf<Pair<Any?, Any?>>()
        // Records the origin and destination it is asked for, and answers a detail with distance
        // 2500.0, time 420.0 and the name "Tajrish square".
        val routeRepository: RouteRepository = proxy { name, args ->
            if (name == "getNavigationInfo") {
                asked += args[0] to args[1]
                Single.just(PointNavigationDetailEntity("poi-9", 2500.0, 420.0, "Tajrish square", null))
            } else null
        }
        // getCache gives a LocationSnapshot whose getLatLng is the current location, and
        // getTransport gives the presenter that holds the selection.
        val flux: AppAccessors = proxy { name, args ->
            when (name) {
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                "getCache" -> proxy<LocationSnapshot> { getter, _ -> if (getter == "getLatLng") here else null }
                "getTransport" -> routes
                else -> null
            }
        }
        // The test keeps this formatter so it can build the expected distance text the same way.
        val distanceFormatter = DistanceFormatter(app, "en", 1)
        val viewModel = RoutePreviewViewModel(
            flux, app, proxy(), AddSavedPlaceActionCreator(dispatcher, proxy(), ErrorMapper()),
            PointNavigationInfoAction(routeRepository, ErrorMapper(), dispatcher), ResourceLocalizedText(app),
            LatLngEntityMapper(), distanceFormatter, proxy(), DeleteSavedPlaceActionCreator(dispatcher, proxy(), ErrorMapper()),
            routes, proxy(), AppNavigationActionCreator(dispatcher), appState, proxy()
        )
        // Runs the main looper so the info request and its result are handled.
        shadowOf(Looper.getMainLooper()).idle()

        // One request was made, from the current location to the picked point, with the zoom
        // dropped.
        assertEquals(listOf<Pair<Any?, Any?>>(here to LatLngEntity(35.70, 51.40)), asked)
        val info = viewModel.getRouteInfo().value!!
        assertEquals("Tajrish square", info.destinationName)
        // The ETA is 420.0 passed through TimeFormatter.formatRemaining.
        assertEquals(TimeFormatter.formatRemaining(app, 420.0), info.eta)
        // The distance is 2500.0 passed through the same formatter.
        assertEquals(distanceFormatter.format(2500.0).text, info.distance)
        assertFalse(info.isGeometry)
        // A route is marked as selected.
        assertTrue(viewModel.getRouteSelected().value!!)
    }
}
