/*
 * Exercises how location provider state reaches LocationStateStore. LocationTracker reports
 * provider checks and dismissals through the shared dispatcher. LocationManager.reset reads the
 * device's provider flags, which the test sets through Robolectric's shadow LocationManager. Each
 * test registers a new store on the dispatcher field, then reads gpsState and the set of active
 * warnings.
 */
package location

import action.LocationManager
import android.app.Application
import android.content.Context
import app.store.GNSSJammingStoreState
import app.store2.LocationStateStore
import app.store2.MapFeedbackState
import app.store2.NavigationWarningType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationTrackerTest {

    /**
     * Each test instance gets its own dispatcher, so one test's registered store never sees
     * another test's actions.
     */
    private val dispatcher = freshDispatcher()

    private fun newStore(): LocationStateStore {
        // The feedback dependency reports no feedback and a default jamming state, which keeps
        // those inputs out of the assertions.
        val store = LocationStateStore(dispatcher, object : MapFeedbackState {
            override val state = GNSSJammingStoreState()
            override fun hasFeedback() = false
        })
        dispatcher.registerStore(store)
        return store
    }

    @Test
    fun providersOffRaiseTheAlertAndDismissingItDropsIt() {
        val store = newStore()
        val tracker = LocationTracker(dispatcher)

        // With both providers off, location counts as disabled and the not-enabled warning is
        // raised.
        tracker.onProvidersChecked(false, false)
        assertFalse(store.gpsState.isLocationEnabled)
        assertTrue(NavigationWarningType.ID_LOCATION_NOT_ENABLED in store.states)

        tracker.dismiss(NavigationWarningType.ID_LOCATION_NOT_ENABLED)
        assertFalse(NavigationWarningType.ID_LOCATION_NOT_ENABLED in store.states)
    }

    @Test
    fun launchResetTakesTheDevicesProviderState() {
        val store = newStore()
        val application = RuntimeEnvironment.getApplication()
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // With GPS off but network on, location as a whole is enabled while isGpsEnabled stays
        // false, so no not-enabled warning appears.
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)

        LocationManager(application, dispatcher).reset()

        assertTrue(store.gpsState.isLocationEnabled)
        assertFalse(store.gpsState.isGpsEnabled)
        assertFalse(NavigationWarningType.ID_LOCATION_NOT_ENABLED in store.states)
    }
}
