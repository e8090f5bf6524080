package app.navigation.walk

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.component.AppAccessors
import app.core.StoreDispatcher
import app.core.StoreListener
import app.mapui.ResourceLocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.util.ActionLogger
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
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkRouteViewModelTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    /** An interface whose calls do nothing, except the listener calls that go to the dispatcher. */
    private inline fun <reified T> idle(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
            }
            null
        } as T

    @Test
    fun walkingRouteOfTheTripIsShownAndAFailureShowsItsMessage() {
        val walkRoute = Gson().fromJson("""{"slug":"walk-1"}""", PtRouteEntity::class.java)
        var result: WalkingRouteResultEntity? = null
        var failure: BaladException? = null
        val destination = RoutingPointEntity.GeoPoint(LatLngEntity(35.7, 51.4))
        val routes = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoutingResultSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getWalkingResult" -> result
                "getError" -> failure
                "getDestinationPoint" -> destination
                else -> null
            }
        } as RoutingResultSource
        val app = RuntimeEnvironment.getApplication()
        val viewModel = WalkRouteViewModel(routes, AppNavigationActionCreator(dispatcher), ResourceLocalizedText(app), idle<AppAccessors>())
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
