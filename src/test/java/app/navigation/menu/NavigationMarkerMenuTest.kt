package app.navigation.menu

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.component.AppAccessors
import app.core.SettingsRepository
import app.core.StoreDispatcher
import app.core.StoreListener
import app.core.UserAccountRepository
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.store2.SettingsConverter
import app.store2.SettingsStore
import app.util.ActionLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.item.MenuItemData
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationMarkerMenuTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun theStoredMarkerIsTheOneCheckedWhenTheSettingsLoad() {
        (StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
            .get(dispatcher) as MutableMap<*, *>).clear()
        val settingsStore = SettingsStore(dispatcher)
        dispatcher.registerStore(settingsStore)
        val flux = fake(AppAccessors::class.java) { name, args ->
            when (name) {
                "getNetwork" -> settingsStore
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                else -> null
            }
        }
        val labels = fake(LocalizedText::class.java) { name, args ->
            if (name == "getLocalizedLabel") "marker ${args[0]}" else ""
        }
        val interactor = SettingsInteractor(
            dispatcher, fake(SettingsRepository::class.java), null,
            fake(UserAccountRepository::class.java), SettingsConverter()
        )
        val menu = NavigationMenuStore(flux, interactor, labels)

        dispatcher.dispatch(BaladAction("ACTION_SETTINGS_RELOAD_FROM_LOCAL", mapOf<String, Any>("key_navigation_marker" to 3)))

        val items = menu.settings.value!!.values.map { it.item as MenuItemData }
        assertEquals((0..10).toList(), items.map { it.id })
        assertEquals(listOf(3), items.filter { it.checked }.map { it.id })
        assertEquals("marker 3", items[3].title)
    }
}
