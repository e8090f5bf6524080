package app.settings

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.component.AppAccessors
import app.core.SettingsRepository
import app.core.StoreDispatcher
import app.offline.SettingsInteractor
import app.store2.SettingsConverter
import app.store2.SettingsStore
import app.store2.StoreChangeEvent
import app.util.ActionLogger
import app.voice.VoiceManager
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseSettingsViewModelTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    private val loads = mutableListOf<String>()

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    private class Screen(flux: AppAccessors, actor: SettingsInteractor) : BaseSettingsViewModel(flux, actor) {
        var shown = 0
        override fun onSettingsAvailable() { shown++ }
        override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {}
    }

    @Test
    fun settingsAreLoadedIntoTheStoreOnceAndThenShownAtOnce() {
        val stores = StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
        (stores.get(dispatcher) as MutableMap<*, *>).clear()
        val store = SettingsStore(dispatcher)
        dispatcher.registerStore(store)
        val repository = answering<SettingsRepository> {
            loads += it
            if (it == "getAllSettings") Single.just(mapOf<String, Any>("KEY_MAP_SHOW_LIVE_TRAFFIC" to true)) else null
        }
        val actor = SettingsInteractor(dispatcher, repository, VoiceManager(null), answering { null }, SettingsConverter())
        val flux = answering<AppAccessors> { if (it == "getNetwork") store else null }

        val first = Screen(flux, actor)
        first.initialize(RuntimeEnvironment.getApplication())
        // The load runs on the io scheduler and is dispatched back on the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (store.restrictionParams.isEmpty()) Thread.sleep(20)
        }

        assertEquals(listOf("getAllSettings"), loads)
        assertEquals(mapOf("KEY_MAP_SHOW_LIVE_TRAFFIC" to true), store.restrictionParams)
        assertEquals(0, first.shown)

        // Once the store holds settings, a new screen shows them without asking again.
        val second = Screen(flux, actor)
        second.initialize(RuntimeEnvironment.getApplication())
        assertEquals(1, second.shown)
        assertEquals(listOf("getAllSettings"), loads)
    }
}
