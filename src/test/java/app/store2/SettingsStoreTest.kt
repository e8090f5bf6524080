/*
 * Checks that one setting change after a full reload from local values updates the store's derived
 * restriction settings, its restriction params and its filters. newStore registers the store with
 * the dispatcher so dispatched actions reach it.
 */
package app.store2

import android.app.Application
import app.action.BaladAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoreTest {

    private val dispatcher = freshDispatcher()

    private fun newStore(): SettingsStore {
        val store = SettingsStore(dispatcher)
        dispatcher.registerStore(store)
        return store
    }

    @Test
    fun aChangedRestrictionReachesTheRouterSettings() {
        val store = newStore()
        // The reload seeds all three restriction flags as false and the taxi option as true.
        dispatcher.dispatch(BaladAction("ACTION_SETTINGS_RELOAD_FROM_LOCAL", mapOf<String, Any>(
            "KEY_RESTRICTION_DAILY_AVOIDED" to false,
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED" to false,
            "KEY_RESTRICTION_POLLUTION_AVOIDED" to false,
            "KEY_PT_ROUTE_WITH_TAXI" to true
        )))
        // The change payload is an android.util.Pair of key and new value, turning on only the
        // daily restriction.
        dispatcher.dispatch(BaladAction("ACTION_SETTING_CHANGED", android.util.Pair.create<String, Any>("KEY_RESTRICTION_DAILY_AVOIDED", true)))

        assertTrue(store.restrictionSettings.isDailyAvoided)
        assertFalse(store.restrictionSettings.isPollutionAvoided)
        // The taxi value from the reload survives the later change.
        assertEquals(true, store.restrictionParams["KEY_PT_ROUTE_WITH_TAXI"])
        // With only the daily flag on, exactly one filter is expected.
        assertEquals(1, store.filters.size)
    }
}
