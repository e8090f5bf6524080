/*
 * Builds the restriction sheet's view model on a real settings store and interactor, with proxies
 * for the repositories, the connectivity flag and the routing result. The test toggles the first
 * switch three times as these conditions change. routes and online are plain variables that the
 * proxies read on each call, so changing them between toggles changes what the view model and
 * presenter see. The saved keys, requested restriction sets, messages, dismiss events and tracking
 * calls are each collected in a list for the assertions.
 */
package app.di.settings2

import android.app.Application
import app.component.AppAccessors
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.RouteRepository
import app.core.SettingsRepository
import app.core.StoreListener
import app.core.UserAccountRepository
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.store2.NavigationStatus
import app.store2.RouteSourceProvider
import app.store2.RoutingResultSource
import app.store2.SettingsConverter
import app.store2.SettingsStore
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.R
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.settings.SettingsEntity
import navigation.RestrictionNavigationPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.item.SwitchSettingItem
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

/**
 * The restriction sheet of the route preview: without routes a change is only saved; with routes
 * it asks for new ones and closes, unless the device is offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestrictionSettingsViewModelTest {

    private val dispatcher = freshDispatcher()

    @get:Rule
    val rx = RxInline()

    @Test
    fun aChangeIsSavedWithoutRoutesRefusedOfflineAndReroutedOnline() {
        val store = SettingsStore(dispatcher).also { dispatcher.registerStore(it) }
        val saved = mutableListOf<String>()
        // saveSettings records the key of every entity in its list and completes; getSetting
        // answers false for any key.
        val settingsRepository = proxy<SettingsRepository> { name, args ->
            when (name) {
                "saveSettings" -> Completable.complete().also { (args[0] as List<*>).forEach { e -> saved += (e as SettingsEntity<*>).key } }
                "uploadKeys" -> Completable.complete()
                "getSetting" -> Single.just(SettingsEntity(args[0] as String, false))
                else -> null
            }
        }
        val actor = SettingsInteractor(dispatcher, settingsRepository, null, proxy<UserAccountRepository>(), SettingsConverter())
        var routes: RoutingDataEntity? = null
        var online = false
        // getRoutingDataSecondary returns routes, which stays null until the second toggle.
        val routing = proxy<RoutingResultSource> { name, _ -> if (name == "getRoutingDataSecondary") routes else null }
        val flux = proxy<AppAccessors> { name, args ->
            when (name) {
                "getData" -> proxy<NavigationStatus> { n, _ -> if (n == "isConnected") online else null }
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                else -> null
            }
        }
        val requested = mutableListOf<RestrictionSettingsEntity>()
        val routeRepository = proxy<RouteRepository> { name, args ->
            if (name == "getRoute") Single.never<Any>().also { requested += args[1] as RestrictionSettingsEntity } else null
        }
        val tracked = mutableListOf<String>()
        val analytics = proxy<NavigationDataSource> { name, _ -> tracked += name; null }
        val presenter = RestrictionNavigationPresenter(
            dispatcher, routeRepository, settingsRepository, ErrorMapper(), actor, proxy<RouteSourceProvider>(),
            null, routing, null, analytics, null, null, null
        )
        val texts = proxy<LocalizedText> { name, args -> if (name == "getString") "text ${args[0]}" else null }
        val sheet = RestrictionSettingsViewModel(flux, actor, store, routing, texts, presenter, analytics)
        val messages = mutableListOf<String>()
        val dismissed = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, so events are collected for the whole test.
        sheet.messageEvent.observeForever { messages += it }
        sheet.dismissEvent.observeForever { dismissed += it }
        // Reads the list again on each call, so currentValue reflects the latest list value.
        fun daily() = sheet.restrictionList.value!![0].item as SwitchSettingItem

        daily().listener.value(true)
        // Without routes, one toggle saves three setting keys and does not dismiss the sheet.
        assertEquals(3, saved.size)
        assertEquals(true, daily().currentValue)
        assertEquals(emptyList<Boolean>(), dismissed)

        routes = RoutingDataEntity(null, null, null, null)
        daily().listener.value(false)
        // With routes but no connection, the change is refused with the no-network message,
        // nothing more is saved and the switch stays on.
        assertEquals(listOf("text ${R.string.err_no_network_access_route}"), messages)
        assertEquals(3, saved.size)
        assertEquals(true, daily().currentValue)

        online = true
        daily().listener.value(false)
        // With a connection, a route is requested with all three restrictions off, and the sheet
        // dismisses once and tracks the confirmation once.
        assertEquals(listOf(RestrictionSettingsEntity(false, false, false)), requested)
        assertEquals(listOf(true), dismissed)
        assertEquals(1, tracked.count { it == "trackRestrictionConfirmed" })
        assertEquals(false, daily().currentValue)
    }
}
