package app.navigation.walk

import android.app.Application
import android.os.Looper
import app.mapui.ResourceLocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import com.google.gson.Gson
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkRouteViewModelTest {

    private val dispatcher = freshDispatcher()

    @Test
    fun walkingRouteOfTheTripIsShownAndAFailureShowsItsMessage() {
        val walkRoute = Gson().fromJson("""{"slug":"walk-1"}""", PtRouteEntity::class.java)
        var result: WalkingRouteResultEntity? = null
        var failure: BaladException? = null
        val destination = RoutingPointEntity.GeoPoint(LatLngEntity(35.7, 51.4))
        val routes = proxy<RoutingResultSource> { name, _ ->
            when (name) {
                "getWalkingResult" -> result
                "getError" -> failure
                "getDestinationPoint" -> destination
                else -> null
            }
        }
        val app = RuntimeEnvironment.getApplication()
        val viewModel = WalkRouteViewModel(routes, AppNavigationActionCreator(dispatcher), ResourceLocalizedText(app), accessors(dispatcher))
        assertTrue(viewModel.loading.value!!)

        // Another store's change, or another change of the route store, is not a walking result.
        result = WalkingRouteResultEntity(walkRoute)
        dispatcher.notifyStoreChanged(StoreChangeEvent(1500, 30))
        dispatcher.notifyStoreChanged(StoreChangeEvent(200, 19))
        assertTrue(viewModel.loading.value!!)

        dispatcher.notifyStoreChanged(StoreChangeEvent(200, 30))
        assertSame(walkRoute, viewModel.route.value)
        assertFalse(viewModel.loading.value!!)
        // The home map draws the same route, ending at the trip's destination.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(walkRoute, viewModel.routeAndPoint.value!!.first)
        assertSame(destination.latLngEntity, viewModel.routeAndPoint.value!!.second)

        result = null
        failure = NetworkException("offline")
        dispatcher.notifyStoreChanged(StoreChangeEvent(200, 31))
        assertEquals(app.getString(ir.weldazo.R.string.no_internet_connection_error), viewModel.error.value)
        assertFalse(viewModel.loading.value!!)
    }
}
