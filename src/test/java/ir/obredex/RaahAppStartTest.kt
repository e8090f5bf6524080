package ir.obredex

import app.action.BaladAction
import app.core.StoreDispatcher
import app.core.StoreListener
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.location.GNSSJammingDetectorState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's start: the manifest's application builds its graph in onCreate, hands out the
 * application component and registers every store with the one dispatcher, whose changes reach a
 * listener added through the component until it is removed again. The application starts as in a
 * new process: what earlier tests left in the process's statics is forgotten first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RaahAppStartTest.NewProcessApp::class)
class RaahAppStartTest {

    class NewProcessApp : RaahApp() {
        override fun onCreate() {
            AppProcess.end()
            super.onCreate()
        }
    }

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun startBuildsTheGraphAndTheComponentRelaysStoreChanges() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RaahApp)
        val component = (app as RaahApp).component
        assertNotNull(component.config)
        assertNotNull(app.androidInjector())

        val events = mutableListOf<StoreChangeEvent>()
        val listener = StoreListener { events += it }
        val dispatcher = StoreDispatcher.getInstance(null, null)
        component.addListener(listener)
        // No screen or service asks for fixes at start, so the detector has no input here (NavigationActivityStartTest drives it).
        dispatcher.dispatch(BaladAction("ACTION_JAMMING_DETECTOR_SET_STATE", GNSSJammingDetectorState.ALERT))
        assertTrue(StoreChangeEvent(9000, 2) in events)

        val heard = events.size
        component.removeListener(listener)
        dispatcher.dispatch(BaladAction("ACTION_JAMMING_DETECTOR_SET_STATE", GNSSJammingDetectorState.MONITOR))
        assertEquals(heard, events.size)
    }
}
