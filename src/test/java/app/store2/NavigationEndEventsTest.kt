/*
 * Checks that the travelled time sent when navigation ends counts only the time the navigation
 * screen was on. A hand-set clock feeds both ScreenStateActor and NavigationStateActor.
 * LanraToReducer is registered with a LanraToSource timer and an analytics proxy that records each
 * call with its arguments. The test steps the clock between screen-on and screen-off events, then
 * ends navigation and reads the reported duration.
 */
package app.store2

import android.app.Application
import app.action.navigation.NavigationStateActor
import app.action.navigation.ScreenStateActor
import app.core.NavigationDataSource
import app.maps.ElapsedTimeSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationEndEventsTest {

    private val dispatcher = freshDispatcher()

    /**
     * Starts at 0 ms and changes only when the test assigns it.
     */
    private val clock = object : ElapsedTimeSource {
        override var elapsedRealtimeMillis = 0L
    }

    /** Records each analytics call by name with its arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val analytics = proxy<NavigationDataSource> { name, args ->
        calls += name to args.toList()
        // Every analytics call returns null after it is recorded.
        null
    }

    @Test
    fun theTimeTravelledIsTheTimeTheNavigationScreenWasOn() {
        val screenTimer = LanraToSource(dispatcher)
        val lanraToStore = LanraToStore(dispatcher, object : NavigationProgressStateHolder {
            override val state = app.store.NavigationProgressStoreState()
        })
        dispatcher.registerStore(LanraToReducer(dispatcher, screenTimer, lanraToStore, analytics))
        val screen = ScreenStateActor(dispatcher, clock)
        val navigation = NavigationStateActor(dispatcher, clock)

        // Navigation store state is reset before any screen event is timed.
        navigation.resetNavigationStoresState()
        clock.elapsedRealtimeMillis = 1_000
        screen.onScreenOn()
        clock.elapsedRealtimeMillis = 5_000
        screen.onScreenOff()
        clock.elapsedRealtimeMillis = 8_000
        screen.onScreenOn()
        clock.elapsedRealtimeMillis = 12_500
        navigation.sendNavigationEndEvents()

        // single fails unless exactly one trackNavigationDetails call was made. The on-time is 4 s
        // (1 000 to 5 000) plus 4.5 s (8 000 to 12 500), which is 8.5 s, and it is expected as 8.
        val details = calls.single { it.first == "trackNavigationDetails" }.second
        // 11.5 s from the first screen-on, less the 3 s the screen was off.
        assertEquals(8L, details[0])
        // The end event itself must also be sent exactly once.
        assertEquals(1, calls.count { it.first == "trackNavigationEndEvent" })
    }
}
