/*
 * Checks that WalkNavigationViewModel turns a walk's route progress into the remaining distance
 * and the remaining whole minutes, and reports the progress for analytics. Every proxy the test
 * builds writes its calls into one shared list, and any proxy asked for getProgress answers the
 * progress the test has set. A store change makes the view model read that progress.
 */
package app.navigation.walk

import android.app.Application
import app.core.NavigationDataSource
import app.store2.BelviLinState
import app.store2.StoreChangeEvent
import belvilin.BelviLinActor
import belvilin.PtAnalyticsManager
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress
import location.jamming.JammingAwareLocationEngineProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkNavigationViewModelTest {

    /**
     * Shared by every recording proxy, so calls from all of them land in one list in the order
     * they happened.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** An interface whose calls are recorded; the progress getter answers [progress]. */
    private var progress: PtRouteProgress? = null

    /**
     * Any method other than getProgress returns null.
     */
    private inline fun <reified T> recording(): T =
        proxy { name, args ->
            calls.add(name to args.toList())
            if (name == "getProgress") progress else null
        }

    @Test
    fun walkProgressShowsWhatIsLeftAndIsReported() {
        val dispatcher = freshDispatcher()
        // The same analytics proxy goes to both PtAnalyticsManager and the location engine
        // provider.
        val analytics = recording<NavigationDataSource>()
        val viewModel = WalkNavigationViewModel(
            recording(),
            BelviLinActor(dispatcher),
            recording<BelviLinState>(),
            PtAnalyticsManager(analytics),
            JammingAwareLocationEngineProvider(recording(), recording(), analytics),
            recording()
        )
        // A route with no legs, a distance of 1000.0 and a duration of 600.0.
        val route = PtDirectionsRoute(emptyList(), "", 1000.0, 600.0)
        // Set after the view model is built, since the proxies read this field each time
        // getProgress is called.
        progress = PtRouteProgress(route, 0, 0, 400.0, 100.0, 400.0, null, null, PtStepType.WALK)

        // A store change makes the view model read the progress.
        viewModel.onStoreChanged(StoreChangeEvent(0, 1))

        // The remaining distance is 400.0 shown as the whole number 400.
        assertEquals(400, viewModel.remainingDistance.value)
        // 240 seconds left, shown as whole minutes.
        assertEquals(4, viewModel.remainingDuration.value)
        // Exactly one logRouteProgress call was recorded, with the arguments 60, null, null and
        // false.
        assertEquals(listOf(60, null, null, false), calls.single { it.first == "logRouteProgress" }.second)
    }
}
