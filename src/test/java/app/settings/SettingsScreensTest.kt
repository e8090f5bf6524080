/*
 * Tests the settings screens against a real settings store, a real voice store and a real
 * SettingsInteractor. Stored values come in through a reload action. The repository only records
 * what it is asked to save. The accessor proxy passes listener registration to the real
 * dispatcher, so a row change travels from save to dispatch to store to screen. Each test reads
 * the screen's rows before and after changing one row.
 */
package app.settings

import android.app.Application
import app.action.BaladAction
import app.component.AppAccessors
import app.core.AppConfigRepository
import app.core.NavigationDataSource
import app.core.SettingsRepository
import app.core.StoreListener
import app.core.UserAccountRepository
import app.map.settings.MapSettingsPresenter
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.settings.pt.SelectPtFilterViewModel
import app.store2.SettingsConverter
import app.store2.SettingsStore
import app.store2.VoiceConfigStore
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.settings.SettingsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routerestrictions.RouteRestrictionsViewModel
import selectvoice.SelectVoiceViewModel
import settings.item.CheckboxItem
import settings.item.RadioItem
import settings.item.SwitchSettingItem
import testing.freshDispatcher
import testing.proxy
import voiceassistant.VoiceAssistantViewModel
import org.junit.Rule
import testing.RxInline

/**
 * The settings screens over the real settings store and actor: a stored value shows in its row, and a row's
 * change is saved (the repository only records it) and comes back through the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreensTest {

    private val dispatcher = freshDispatcher()
    /**
     * The store is registered when the field is built, so every action a test dispatches reaches
     * it.
     */
    private val settingsStore = SettingsStore(dispatcher).also { dispatcher.registerStore(it) }
    private val voiceStore = VoiceConfigStore(dispatcher, proxy<NavigationDataSource>()).also { dispatcher.registerStore(it) }
    /**
     * Holds the key and value of each saved setting, in the order the saves happen.
     */
    private val saved = mutableListOf<Pair<String, Any?>>()
    /**
     * saveSettings records each SettingsEntity in its list argument and completes; uploadKeys
     * completes; every other method returns null.
     */
    private val repository = proxy<SettingsRepository> { name, args ->
        when (name) {
            "saveSettings" -> Completable.complete().also { (args[0] as List<*>).forEach { e -> e as SettingsEntity<*>; saved += e.key to e.value } }
            "uploadKeys" -> Completable.complete()
            else -> null
        }
    }
    /**
     * Listener calls go to the real dispatcher, so screens are told when the stores change.
     */
    private val flux = proxy<AppAccessors> { name, args ->
        when (name) {
            "getNetwork" -> settingsStore
            "getStore" -> voiceStore
            "addListener" -> dispatcher.addListener(args[0] as StoreListener)
            "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
            else -> null
        }
    }
    /**
     * Errors are shown by their message, so the failed voice download shows as "no network".
     */
    private val texts = proxy<LocalizedText> { name, args ->
        when (name) {
            "getString" -> "text ${args[0]}"
            "getVoiceTitle", "getVoiceDescription" -> (args[0] as VoiceConfigEntity).name
            "getErrorMessage" -> (args[0] as Exception).message
            else -> null
        }
    }
    /**
     * The voice manager is null here; none of these screens needs it.
     */
    private val actor = SettingsInteractor(dispatcher, repository, null, proxy<UserAccountRepository>(), SettingsConverter())

    @get:Rule
    val rx = RxInline()

    private fun load(settings: Map<String, Any>) = dispatcher.dispatch(BaladAction("ACTION_SETTINGS_RELOAD_FROM_LOCAL", settings))

    /**
     * The double bang throws if the screen has not published its rows yet.
     */
    private fun BaseSettingsViewModel.rows() = settings.value!!.values.map { it.item }

    @Test
    fun turningOnARouteRestrictionSavesAllThreeFlagsAndTheSwitchFollowsTheStore() {
        val screen = RouteRestrictionsViewModel(flux, actor, texts)
        // The stored flags come in the order daily, odd-even, pollution, which is also the order
        // of the switch rows.
        load(mapOf("KEY_RESTRICTION_DAILY_AVOIDED" to false, "KEY_RESTRICTION_ODD_EVEN_AVOIDED" to true, "KEY_RESTRICTION_POLLUTION_AVOIDED" to false))
        assertEquals(listOf(false, true, false), screen.rows().map { (it as SwitchSettingItem).currentValue })

        (screen.rows()[0] as SwitchSettingItem).listener.value(true)

        // Turning on one switch saves all three flags together: the changed one as true and the
        // other two as they are stored.
        assertEquals(
            setOf("KEY_RESTRICTION_DAILY_AVOIDED" to true, "KEY_RESTRICTION_ODD_EVEN_AVOIDED" to true, "KEY_RESTRICTION_POLLUTION_AVOIDED" to false),
            saved.toSet()
        )
        // The switch shows true only because the saved change came back through the store.
        assertEquals(listOf(true, true, false), screen.rows().map { (it as SwitchSettingItem).currentValue })
    }

    @Test
    fun transitModesShowAsStoredAndUntickingOneDropsItFromTheRouteModes() {
        val screen = SelectPtFilterViewModel(flux, actor, texts)
        val loads = mutableListOf<Boolean>()
        screen.loadSuccess.observeForever { loads += it }
        load(mapOf("KEY_PT_ROUTE_WITH_BUS" to true, "KEY_PT_ROUTE_WITH_METRO" to true, "KEY_PT_ROUTE_WITH_TAXI" to false))
        // The rows are bus, metro and taxi, with taxi stored as off.
        assertEquals(listOf(true, true, false), screen.rows().map { (it as CheckboxItem).checked })

        (screen.rows()[1] as CheckboxItem).onChange!!.value(false)

        // Unticking metro leaves bus as the only route mode, because taxi was already off.
        assertEquals(listOf("bus"), settingsStore.filters)
        assertEquals(listOf(true, false, false), screen.rows().map { (it as CheckboxItem).checked })
        load(emptyMap())
        // The earlier emissions were true, and reloading with an empty map adds false.
        assertEquals(listOf(true, true, false), loads)
    }

    @Test
    fun silencingAnAnnouncementKindAddsItToTheIgnoredSet() {
        // The announcement kinds are loaded before the screen is built, so it has them when it
        // first lays out its rows.
        dispatcher.dispatch(BaladAction("ACTION_VOICE_INSTRUCTION_TYPES_LOADED",
            listOf(VoiceInstructionType("instruction", "Turns"), VoiceInstructionType("camera", "Cameras"))))
        val screen = VoiceAssistantViewModel(flux, actor, texts)
        load(mapOf("isVoiceMutedKey" to false, "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" to setOf("camera")))
        val kinds = screen.rows().filterIsInstance<CheckboxItem>()
        assertEquals(listOf("Turns" to true, "Cameras" to false), kinds.map { it.text to it.checked })
        // The stored muted flag is false, and the first switch shows true.
        assertEquals(true, (screen.rows()[0] as SwitchSettingItem).currentValue)

        // Unticking "Turns" adds "instruction" to the ignored set, and the whole set is saved as
        // one entry.
        kinds[0].onChange!!.value(false)

        assertEquals(listOf("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" to setOf("camera", "instruction")), saved)
    }

    @Test
    fun theMapScreenShowsTheStoredNightModeAndSavesTheChosenOne() {
        val screen = MapSettingsPresenter(flux, actor, texts, proxy())
        load(mapOf(
            "KEY_MAP_ROTATION_ENABLED" to true, "KEY_MAP_SCALE_ENABLED" to false, "KEY_MAP_SHOW_LIVE_TRAFFIC" to true,
            "KEY_MAP_SHOW_FAVORITES" to true, "KEY_MAP_SHOW_RESTRICTIONS" to false, "KEY_MAP_AIR_POLLUTION_VISIBILITY" to false,
            "KEY_MAP_NAVIGATION_NIGHT_MODE" to "auto"
        ))
        val nightMode = screen.rows().last() as settings.item.TabSwitcherSettingItem
        // The stored "auto" is shown as tab index 1.
        assertEquals(1, nightMode.selectedIndex)

        // Choosing tab 2 saves "night".
        nightMode.listener.value(2)

        assertEquals(listOf("KEY_MAP_NAVIGATION_NIGHT_MODE" to "night"), saved)
    }

    @Test
    fun choosingAVoiceSelectsItInTheVoiceStoreAndAFailedDownloadIsToldAndUndone() {
        val first = VoiceConfigEntity(1, "fa", "link1", 1, null, null, null, "First", null)
        val second = VoiceConfigEntity(1, "fa", "link2", 2, null, null, null, "Second", null)
        // The proxy reads this variable at each call, so changing it later turns a failed download
        // into a successful one.
        var answer: Single<VoiceConfigEntity> = Single.error(BaladException("no network"))
        val voices = proxy<AppConfigRepository> { name, _ -> if (name == "getVoiceConfigWithFlag") answer else null }
        val screen = SelectVoiceViewModel(flux, actor, voices, texts, proxy())
        val messages = mutableListOf<String>()
        screen.snackbarMessage.observeForever { messages += it }
        dispatcher.dispatch(BaladAction("ACTION_VOICE_CONFIG_SELECTED", first))
        dispatcher.dispatch(BaladAction("ACTION_ALL_VOICE_CONFIG_LOADED", listOf(first, second)))
        // The radio rows follow the voice store: the first voice is selected and the second is
        // not.
        assertEquals(listOf(true, false), screen.rows().map { (it as RadioItem).checked })

        (screen.rows()[1] as RadioItem).checkedChangeHolder.value(true)
        assertEquals(listOf("no network"), messages)
        assertEquals(first, voiceStore.voiceConfig)
        // A failed choice shows the message, leaves the first voice selected and ends loading.
        assertFalse(screen.loading.value!!)

        answer = Single.just(second)
        (screen.rows()[1] as RadioItem).checkedChangeHolder.value(true)
        // Once the download succeeds, the second voice becomes the store's voice and its radio is
        // checked.
        assertEquals(second, voiceStore.voiceConfig)
        assertEquals(listOf(false, true), screen.rows().map { (it as RadioItem).checked })
    }
}
