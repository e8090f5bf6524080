/*
 * Checks that NavigationMenuStore builds its list of marker choices from SettingsStore. When the
 * settings load with a stored marker, that marker is the only one checked, and each title comes
 * from LocalizedText.
 */
package app.navigation.menu

import android.app.Application
import app.action.BaladAction
import app.component.AppAccessors
import app.core.SettingsRepository
import app.core.StoreListener
import app.core.UserAccountRepository
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.store2.SettingsConverter
import app.store2.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.item.MenuItemData
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationMarkerMenuTest {

    private val dispatcher = freshDispatcher()

    @Test
    fun theStoredMarkerIsTheOneCheckedWhenTheSettingsLoad() {
        val settingsStore = SettingsStore(dispatcher)
        dispatcher.registerStore(settingsStore)
        // Routes getNetwork to the settings store and forwards listener calls to the dispatcher.
        val flux = proxy<AppAccessors> { name, args ->
            when (name) {
                "getNetwork" -> settingsStore
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                else -> null
            }
        }
        // Answers "marker " followed by the argument for getLocalizedLabel, and an empty string
        // for every other call.
        val labels = proxy<LocalizedText> { name, args ->
            if (name == "getLocalizedLabel") "marker ${args[0]}" else ""
        }
        // The interactor gets a null for its third argument.
        val interactor = SettingsInteractor(
            dispatcher, proxy<SettingsRepository>(), null,
            proxy<UserAccountRepository>(), SettingsConverter()
        )
        val menu = NavigationMenuStore(flux, interactor, labels)

        // Loads settings from local storage with marker 3 stored under key_navigation_marker.
        dispatcher.dispatch(BaladAction("ACTION_SETTINGS_RELOAD_FROM_LOCAL", mapOf<String, Any>("key_navigation_marker" to 3)))

        val items = menu.settings.value!!.values.map { it.item as MenuItemData }
        // The menu lists eleven markers with ids 0 through 10.
        assertEquals((0..10).toList(), items.map { it.id })
        // Only id 3 is checked.
        assertEquals(listOf(3), items.filter { it.checked }.map { it.id })
        // Item 3's title comes from the label proxy called with 3.
        assertEquals("marker 3", items[3].title)
    }
}
