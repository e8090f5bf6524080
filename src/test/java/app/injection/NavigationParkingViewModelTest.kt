/*
 * Checks that parking stops are fetched only once route progress shows the destination is near,
 * that they land in ParkingReducer, and that hiding the banner through NavigationParkingViewModel
 * reaches both the store and the view state. The API, config, route source and location are
 * proxies. fetchStops records its arguments and returns one parking stop. The Rx IO and
 * main-thread schedulers are trampolined inside the test and reset after it.
 */
package app.injection

import android.app.Application
import android.os.Looper
import app.action.BaladAction
import app.action.navigation.NavigationParkingActor
import app.core.NavigationApi
import app.core.NavigationConfigSource
import app.store.ParkingStatus
import app.store2.LocationSnapshot
import app.store2.ParkingReducer
import app.store2.RoutingResultSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.geojson.Point
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.domain.entity.navigation.LegStepEntity
import ir.obredex.domain.entity.stop.StopEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationParkingViewModelTest {

    @After
    fun resetSchedulers() {
        // Both plugin hooks are reset so the trampolines do not reach other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Total distance 5000 and travelled distance 5000 minus remaining. For example,
     * progress(800.0) gives 4200 travelled and 800 remaining.
     */
    private fun progress(remaining: Double) = RouteProgressEntity(
        "r1", 5000.0, 5000.0 - remaining, 100.0, remaining, false, 10.0, 10.0,
        LegStepEntity("step", 100.0, null), 0.2, RouteLeg.builder().build(), null
    )

    @Test
    fun nearTheDestinationParkingsAreFetchedAndHidingTheBannerReachesTheView() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val dispatcher = freshDispatcher()
        val parking = StopEntity("p1", "Parking", null, "200 m", Point.fromLngLat(51.4, 35.7), "parking")
        val fetched = mutableListOf<List<Any?>>()
        // Records each fetchStops argument list and answers with the single parking stop; every
        // other API call returns null.
        val api = proxy<NavigationApi> { name, args ->
            if (name == "fetchStops") Single.just(listOf(parking)).also { fetched.add(args.toList()) } else null
        }
        // With these config answers, 3000 remaining fetches nothing and 800 remaining fetches.
        val config = proxy<NavigationConfigSource> { name, _ ->
            when (name) {
                "isAlternativeRoutesEnabled" -> true
                "getDistanceScale" -> 1000.0
                "getProfileName" -> "car"
                else -> null
            }
        }
        // The geometry "abc" is passed to fetchStops as is, as the expected arguments show.
        val route = DirectionsRoute.fromJson("""{"distance":5000.0,"duration":600.0,"geometry":"abc"}""")
        val routes = proxy<RoutingResultSource> { name, _ -> if (name == "getDirectionsRoute") route else null }
        val here = LatLngEntity(35.7, 51.4)
        val location = proxy<LocationSnapshot> { name, _ -> if (name == "getLatLng") here else null }
        // The reducer is registered before any progress action is dispatched.
        val store = ParkingReducer(dispatcher, config, routes, proxy())
        dispatcher.registerStore(store)
        val viewModel = NavigationParkingViewModel(
            accessors(dispatcher), store, NavigationParkingActor(dispatcher, api, config, store, routes, location)
        )

        // Far from the destination nothing is asked for.
        dispatcher.dispatch(BaladAction("ACTION_UPDATE_ROUTE_PROGRESS", progress(3000.0)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), fetched)

        dispatcher.dispatch(BaladAction("ACTION_UPDATE_ROUTE_PROGRESS", progress(800.0)))
        shadowOf(Looper.getMainLooper()).idle()
        // One fetch, with the profile name from config, the route geometry and the current
        // location, in that order.
        assertEquals(listOf(listOf("car", "abc", here)), fetched)
        assertEquals(ParkingStatus.SUCCEED, store.state.status)
        assertEquals(listOf(parking), store.state.stops)

        viewModel.setParkingVisible(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.state.isVisible)
        // The view state follows the store, so hiding the banner shows up in both.
        assertFalse(viewModel.getViewState().value!!.isVisible)
    }
}
