package app.store2

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.action.navigation.NavigationStateActor
import app.action.navigation.ScreenStateActor
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.maps.ElapsedTimeSource
import app.util.ActionLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationEndEventsTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    private val clock = object : ElapsedTimeSource {
        override var elapsedRealtimeMillis = 0L
    }

    /** Records each analytics call by name with its arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val analytics = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(NavigationDataSource::class.java)
    ) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Double.TYPE -> 0.0
            java.lang.Float.TYPE -> 0f
            else -> null
        }
    } as NavigationDataSource

    @Test
    fun theTimeTravelledIsTheTimeTheNavigationScreenWasOn() {
        (StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
            .get(dispatcher) as MutableMap<*, *>).clear()
        val screenTimer = LanraToSource(dispatcher)
        val lanraToStore = LanraToStore(dispatcher, object : NavigationProgressStateHolder {
            override val state = app.store.NavigationProgressStoreState()
        })
        dispatcher.registerStore(LanraToReducer(dispatcher, screenTimer, lanraToStore, analytics))
        val screen = ScreenStateActor(dispatcher, clock)
        val navigation = NavigationStateActor(dispatcher, clock)

        navigation.resetNavigationStoresState()
        clock.elapsedRealtimeMillis = 1_000
        screen.onScreenOn()
        clock.elapsedRealtimeMillis = 5_000
        screen.onScreenOff()
        clock.elapsedRealtimeMillis = 8_000
        screen.onScreenOn()
        clock.elapsedRealtimeMillis = 12_500
        navigation.sendNavigationEndEvents()

        val details = calls.single { it.first == "trackNavigationDetails" }.second
        // 11.5 s from the first screen-on, less the 3 s the screen was off.
        assertEquals(8L, details[0])
        assertEquals(1, calls.count { it.first == "trackNavigationEndEvent" })
    }
}
