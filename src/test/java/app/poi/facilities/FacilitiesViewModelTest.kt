/*
 * Checks that opening the facilities page of a place fetches that place's facilities and turns the
 * answer into either list rows or an error state. Both tests go through openFacilities. It
 * registers a PoiFacilitiesStore on a fresh dispatcher and opens the place "poi-7" through a
 * PoiFacilitiesActor, whose repository proxy answers with a fixed result. It then builds the view
 * model and drains the main looper, so the state is settled before a test reads it. The proxy also
 * writes each requested id into requestedIds, which lets a test check exactly which place was
 * fetched.
 */
package app.poi.facilities

import action.poi.PoiFacilitiesActor
import android.app.Application
import android.os.Looper
import app.core.SearchBundleRepository
import app.loading.LoadingState
import app.navigation.AppNavigationActionCreator
import app.regionlist.ui.RegionItem
import app.store2.PoiFacilitiesStore
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilityGroupEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilityItemEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import testing.accessors
import testing.inlineScope

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FacilitiesViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * Holds one entry per fetchPoiFacilities call, in call order, taken from the call's first
     * argument.
     */
    private val requestedIds = mutableListOf<String>()

    /** The facilities API answers with the given result and records the POI ids asked for. */
    private fun repository(result: Result<PoiFacilitiesEntity>) =
        proxy<SearchBundleRepository> { name, args ->
            if (name == "fetchPoiFacilities") {
                requestedIds += args[0] as String
                result
            } else null
        }

    private val flux = accessors(dispatcher)

    private fun openFacilities(result: Result<PoiFacilitiesEntity>): FacilitiesViewModel {
        val store = PoiFacilitiesStore(dispatcher)
        dispatcher.registerStore(store)
        val actor = PoiFacilitiesActor(repository(result), inlineScope, dispatcher)
        // The place is opened before the view model exists. Its effects are only checked after the
        // looper is drained below.
        actor.openPoiFacilities("poi-7")
        val viewModel = FacilitiesViewModel(flux, actor, store, AppNavigationActionCreator(dispatcher))
        // Runs the tasks queued on the main looper, so posted state updates land before the caller
        // reads state.value.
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

        // Exactly one fetch is expected, and it must be for the id that was opened.
        assertEquals(listOf("poi-7"), requestedIds)
        // Each group becomes a Text header followed by one Icon row per item, in input order. Two
        // groups holding one and two items give 2 + 3 = 5 rows. The entity's title ends up as the
        // state's second field.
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
        // The repository fails with a NetworkException instead of returning facilities.
        val state = openFacilities(Result.Failed(NetworkException("offline"))).state.value

        // That network failure must surface as the internet error loading state, wrapped in
        // ErrorViewState.
        assertEquals(FacilitiesViewState.ErrorViewState(LoadingState.InternetError), state)
    }
}
