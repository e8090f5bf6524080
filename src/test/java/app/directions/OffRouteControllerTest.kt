/*
 * Checks how OffRouteController reacts to an off-route answer. Real stores and actors are wired to
 * one test dispatcher, and a hand-written progress tracker records what it is told. The helper
 * answer dispatches a request action and then a result action, and drains the main looper, after
 * which calls holds the tracker calls in order. A reroute answer must report the reason first and
 * then move the tracker onto the new route at seek index zero. A snap answer must only report the
 * reason.
 */
package app.directions

import android.app.Application
import android.location.Location
import android.os.Looper
import action.StoreAction
import app.action.navigation.NavigationProgressActor
import app.action.navigation.NavigationOffRouteActor
import app.core.NavigationProgressTracker
import app.core.NavigationProgressTracker.LocationUpdateResult
import app.core.NavigationProgressTracker.RouteProgressResult
import app.maps.ElapsedTimeSource
import app.navigation.progress.RouteProgress
import app.store2.NavigationOffRouteReducer
import app.store2.NavigationProgressStore
import app.util.BaladLogger
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import navigation.state.NavigationMode
import navigation.state.RerouteReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.inlineDispatchers
import testing.proxy
import testing.inlineScope

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffRouteControllerTest {

    private val dispatcher = freshDispatcher()

    /** What the route progress code is told, in order. */
    private val calls = mutableListOf<String>()
    /**
     * Only route updates and progress results are recorded, as strings. processLocation always
     * answers idle, and nextRouteProgress throws, so any test that reaches it fails at once.
     */
    private val tracker = object : NavigationProgressTracker {
        override suspend fun processLocation(location: Location) = LocationUpdateResult.LocationUpdateIdle
        override fun reset() = Unit
        override fun onLocationUpdate(navigationMode: NavigationMode) = Unit
        override suspend fun nextRouteProgress(): RouteProgressResult.RouteProgressSuccess = error("not used")
        override suspend fun onRouteUpdate(route: DirectionsRoute, navigationMode: RouteMode, seekIndex: Int) {
            calls += "route ${route.uuid()} $navigationMode $seekIndex"
        }
        override suspend fun onRouteProgress(rerouteReason: RerouteReason, progress: RouteProgress?) {
            calls += "result $rerouteReason"
        }
    }
    /**
     * The clock is frozen at zero, so elapsed-time values are the same in every run.
     */
    private val clock = object : ElapsedTimeSource {
        override val elapsedRealtimeMillis = 0L
    }

    private val progressStore = NavigationProgressStore(dispatcher)
    private val offRouteStore = NavigationOffRouteReducer(dispatcher, proxy())
    /**
     * The same progressStore instance goes to both the progress actor and the controller, so both
     * read and update one state.
     */
    private val controller = OffRouteController(
        NavigationOffRouteActor(dispatcher, inlineScope, proxy()),
        offRouteStore,
        NavigationProgressActor(dispatcher, proxy(), inlineDispatchers, clock, proxy(), tracker, BaladLogger(), proxy(), progressStore),
        progressStore, proxy(), proxy(), proxy(), proxy(), BaladLogger(), clock, proxy()
    )

    /**
     * Every test starts with both stores registered and the controller listening on this test's
     * own dispatcher, before any action is sent.
     */
    init {
        dispatcher.registerStore(progressStore)
        dispatcher.registerStore(offRouteStore)
        dispatcher.addListener(controller)
    }

    /**
     * The request goes out before its result, as in a real check. Idling the main looper runs the
     * work posted there, so calls is complete before any assert.
     */
    private fun answer(result: NavigationOffRouteResultEntity) {
        dispatcher.dispatch(StoreAction("ACTION_NAVIGATION_OFF_ROUTE_REQUEST", Unit))
        dispatcher.dispatch(StoreAction("ACTION_NAVIGATION_OFF_ROUTE_RESULT", result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewRouteFromTheOffRouteCheckIsTheRouteTheProgressFollows() {
        val newRoute = DirectionsRoute.fromJson("""{"distance":100.0,"duration":10.0,"uuid":"new"}""")

        answer(NavigationOffRouteResultEntity.Reroute(newRoute))

        // Reason first, then the route with uuid "new", mode NEW_ROUTE and seek index 0.
        assertEquals(listOf("result REROUTE", "route new NEW_ROUTE 0"), calls)
    }

    @Test
    fun aSnapAnswerKeepsTheRouteAndOnlyReportsTheReason() {
        answer(NavigationOffRouteResultEntity.Snap)

        // No route entry here: a snap leaves the tracker on its current route.
        assertEquals(listOf("result SNAP"), calls)
    }
}
