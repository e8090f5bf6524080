/*
 * Checks that settings are read from the repository only once. The first view model starts the
 * load, which runs through SettingsInteractor into the real SettingsStore. The test pumps the main
 * looper until the store holds the values. A second view model built afterwards must show the
 * stored settings at once, without calling the repository again.
 */
package app.settings

import android.app.Application
import android.os.Looper
import app.component.AppAccessors
import app.core.SettingsRepository
import app.offline.SettingsInteractor
import app.store2.SettingsConverter
import app.store2.SettingsStore
import app.store2.StoreChangeEvent
import app.voice.VoiceManager
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseSettingsViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * Holds the name of every repository method called, so the test can count the loads.
     */
    private val loads = mutableListOf<String>()

    /**
     * A minimal screen that counts onSettingsAvailable calls and ignores store changes.
     */
    private class Screen(flux: AppAccessors, actor: SettingsInteractor) : BaseSettingsViewModel(flux, actor) {
        var shown = 0
        override fun onSettingsAvailable() { shown++ }
        override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {}
    }

    @Test
    fun settingsAreLoadedIntoTheStoreOnceAndThenShownAtOnce() {
        val store = SettingsStore(dispatcher)
        dispatcher.registerStore(store)
        val repository = proxy<SettingsRepository> { name, _ ->
            loads += name
            // Only getAllSettings returns data, a single entry; every other repository method
            // returns null.
            if (name == "getAllSettings") Single.just(mapOf<String, Any>("KEY_MAP_SHOW_LIVE_TRAFFIC" to true)) else null
        }
        val actor = SettingsInteractor(dispatcher, repository, VoiceManager(null), proxy(), SettingsConverter())
        // getNetwork is answered with the settings store, which is how the view model reaches it.
        val flux = proxy<AppAccessors> { name, _ -> if (name == "getNetwork") store else null }

        val first = Screen(flux, actor)
        first.initialize(RuntimeEnvironment.getApplication())
        // The load runs on the io scheduler and is dispatched back on the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The loop waits at most about 100 times 20 ms for the background load. After the
            // values arrive it only pumps the looper.
            if (store.restrictionParams.isEmpty()) Thread.sleep(20)
        }

        assertEquals(listOf("getAllSettings"), loads)
        assertEquals(mapOf("KEY_MAP_SHOW_LIVE_TRAFFIC" to true), store.restrictionParams)
        // The first screen learns of the load only through onStoreChanged, which this Screen
        // leaves empty, so shown stays 0.
        assertEquals(0, first.shown)

        // Once the store holds settings, a new screen shows them without asking again.
        val second = Screen(flux, actor)
        second.initialize(RuntimeEnvironment.getApplication())
        // The store was already filled, so initialize shows the settings at once and loads still
        // holds a single getAllSettings.
        assertEquals(1, second.shown)
        assertEquals(listOf("getAllSettings"), loads)
    }
}
