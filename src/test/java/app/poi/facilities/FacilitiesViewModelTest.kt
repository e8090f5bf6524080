package app.poi.facilities

import action.poi.PoiFacilitiesActor
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.component.AppAccessors
import app.core.SearchBundleRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import app.loading.LoadingState
import app.navigation.AppNavigationActionCreator
import app.regionlist.ui.RegionItem
import app.store2.PoiFacilitiesStore
import app.util.ActionLogger
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilityGroupEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilityItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FacilitiesViewModelTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    private val requestedIds = mutableListOf<String>()

    /** The dispatcher is one per process: stores and listeners of an earlier test are dropped. */
    @Before
    fun clearDispatcher() {
        val stores = StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
        (stores.get(dispatcher) as MutableMap<*, *>).clear()
        val listeners = StoreDispatcher::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        (listeners.get(dispatcher) as MutableCollection<*>).clear()
    }

    /** The facilities API answers with the given result and records the POI ids asked for. */
    private fun repository(result: Result<PoiFacilitiesEntity>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchBundleRepository::class.java)) { _, method, args ->
            if (method.name == "fetchPoiFacilities") {
                requestedIds += args[0] as String
                result
            } else null
        } as SearchBundleRepository

    private val flux = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppAccessors::class.java)) { _, method, args ->
        when (method.name) {
            "addListener" -> dispatcher.addListener(args[0] as app.core.StoreListener)
            "removeListener" -> dispatcher.removeListener(args[0] as app.core.StoreListener)
        }
        null
    } as AppAccessors

    private fun openFacilities(result: Result<PoiFacilitiesEntity>): FacilitiesViewModel {
        val store = PoiFacilitiesStore(dispatcher)
        dispatcher.registerStore(store)
        val scope = object : ScopeProvider {
            override val scope = CoroutineScope(Dispatchers.Unconfined)
        }
        val actor = PoiFacilitiesActor(repository(result), scope, dispatcher)
        actor.openPoiFacilities("poi-7")
        val viewModel = FacilitiesViewModel(flux, actor, store, AppNavigationActionCreator(dispatcher))
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun facilitiesOfTheOpenedPoiBecomeHeaderAndIconRows() {
        val entity = PoiFacilitiesEntity(
            "Facilities",
            listOf(
                PoiFacilityGroupEntity("Parking", listOf(PoiFacilityItemEntity("Free", "https://icons/p.png", "#00FF00"))),
                PoiFacilityGroupEntity("Food", listOf(
                    PoiFacilityItemEntity("Cafe", "https://icons/c.png", "#112233"),
                    PoiFacilityItemEntity("Restaurant", "https://icons/r.png", "#445566")
                ))
            )
        )

        val state = openFacilities(Result.Success(entity)).state.value

        assertEquals(listOf("poi-7"), requestedIds)
        assertEquals(
            FacilitiesViewState.FacilityItemsViewState(
                listOf(
                    RegionItem.Text("Parking"),
                    RegionItem.Icon("Free", "https://icons/p.png", "#00FF00"),
                    RegionItem.Text("Food"),
                    RegionItem.Icon("Cafe", "https://icons/c.png", "#112233"),
                    RegionItem.Icon("Restaurant", "https://icons/r.png", "#445566")
                ),
                "Facilities"
            ),
            state
        )
    }

    @Test
    fun aNetworkFailureShowsTheInternetError() {
        val state = openFacilities(Result.Failed(NetworkException("offline"))).state.value

        assertEquals(FacilitiesViewState.ErrorViewState(LoadingState.InternetError), state)
    }
}
