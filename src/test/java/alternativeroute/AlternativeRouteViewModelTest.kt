/*
 * Drives the alternative-route view model under Robolectric over a real AlternativeRoutesReducer
 * and AlternativeRoutesActions, with routes from a proxied repository. The screen first lists the
 * routes, then shows them on the map once one is picked. Rx io and main-thread work runs on the
 * calling thread, and the main looper is idled after each step, so each state change is done
 * before viewModel.state is read.
 */
package alternativeroute

import actioncreator.TempStateActionCreator
import android.app.Application
import android.location.Location
import android.os.Looper
import app.appstate.AlternativeRoutesReducer
import app.core.ErrorMapper
import app.core.RouteRepository
import app.core.SettingsRepository
import app.store.NavigationEventStoreState
import app.store2.LocationSnapshot
import app.store2.NavigationEventStore
import com.mapbox.api.directions.v5.models.DirectionsRoute
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.RouteResultEntity
import navigation.AlternativeRoutesActions
import navigation.RouteDataProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class AlternativeRouteViewModelTest {

    @After
    fun resetSchedulers() {
        // Resetting keeps the trampoline handlers set in a test from carrying over to other tests
        // in the same process.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun alternativesAreListedThenShownOnTheMapWithTheChosenOneSelected() {
        // With trampoline, the route request and its observers run at once on the calling thread,
        // so the listing exists after the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val dispatcher = freshDispatcher()
        val fix = Location("gps").apply { latitude = 35.7; longitude = 51.4 }
        // A location snapshot built by proxy that answers only these three getters by name and
        // gives null for every other call.
        val location = proxy<LocationSnapshot> { name, _ ->
            when (name) {
                "getLocation2" -> fix
                "getLatLng" -> LatLngEntity(35.7, 51.4)
                "getPointsWithBearing" -> emptyList<Any>()
                else -> null
            }
        }
        // Two routes with uuids "a" and "b"; the assertions use the uuid to check their order.
        val routes = listOf("a", "b").map {
            DirectionsRoute.fromJson("""{"distance":1000.0,"duration":100.0,"geometry":"$it","uuid":"$it"}""")
        }
        val settings = proxy<SettingsRepository> { name, _ ->
            if (name == "restrictionSettings") Single.just(RestrictionSettingsEntity(false, false, false)) else null
        }
        val routeRepository = proxy<RouteRepository> { name, _ ->
            if (name == "getRoute") Single.just(RouteResultEntity(null, routes, null, false, null, false, null, false)) else null
        }
        val events = proxy<NavigationEventStore> { name, _ -> if (name == "getState") NavigationEventStoreState() else null }
        val store = AlternativeRoutesReducer(dispatcher)
        dispatcher.registerStore(store)
        val actions = AlternativeRoutesActions(
            dispatcher, ErrorMapper(),
            RouteDataProvider(location, proxy(), proxy(), proxy(), settings, routeRepository, TempStateActionCreator(dispatcher)),
            events
        )

        val viewModel = AlternativeRouteViewModel(
            proxy(), accessors(dispatcher), store, actions, location, proxy(), proxy(), proxy(), events
        )
        // Nothing is called on the view model before this idle, so the listing comes from work
        // queued while it was built.
        shadowOf(Looper.getMainLooper()).idle()
        val listing = viewModel.state.value as AlternativeRouteViewState.ListingState
        assertEquals(listOf("a", "b"), listing.routeDetailsList.map { it.route.uuid() })
        // The first route returned is expected to be flagged as the route already being followed.
        assertTrue(listing.routeDetailsList[0].isSameAsCurrentRoute)

        viewModel.showRouteDetails()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking the second item (index 1) must leave only it selected, so the expected flags are
        // false, true.
        viewModel.selectItem(listing.routeDetailsList[1], 1)
        shadowOf(Looper.getMainLooper()).idle()
        val map = viewModel.state.value as AlternativeRouteViewState.MapState
        assertEquals(listOf(false, true), map.routeDetailsList.map { it.selected })
    }
}
