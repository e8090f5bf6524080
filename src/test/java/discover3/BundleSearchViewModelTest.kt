/*
 * Exercises BundleSearchViewModel against real dispatcher-backed stores and actors over a fake
 * repository. It covers opening a bundle shortcut, paging its results, tapping a pin, searching a
 * new area, paging suggested restaurants, opening before the map has a camera, and asking for
 * shortcuts again after the screen is cleared. The repository proxy records each bundle request.
 * It answers with pages p0, p1, and so on, numbered across all requests in a test. Actors run on
 * inlineScope, and the main looper is drained after each step so LiveData holds the result before
 * it is checked.
 */
package discover3

import action.poi.PoiActor
import camera.CameraActionCreator
import app.poi.detail.ObbeViaItem
import app.poi.detail.ObbeViaLoadMoreItem
import app.store2.PoiPagePresenter
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.search.ObbeViaEntity
import ir.obredex.domain.entity.search.ObbeViaProviderEntity
import ir.obredex.presentation.widgets.SearchThisAreaView
import org.junit.Assert.assertFalse
import android.app.Application
import android.os.Looper
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.navigation.AppNavigationActionCreator
import app.core.ErrorMapper
import app.core.SearchBundleRepository
import app.search.modules.SearchActor
import app.util.BaladLogger
import app.searchbundle.BundleDetailItem
import app.searchbundle.LoadMoreItem
import app.store2.CameraContract
import app.store2.PoiBundleState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.core.BundleApi
import com.mapbox.geojson.BoundingBox
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.LatLngEntity
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import discover2.DiscoverActor
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import savedplaces.ui.BundleShortcutItem
import testing.accessors
import testing.freshDispatcher
import testing.proxy
import testing.inlineScope

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundleSearchViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * A preview whose map feature is a point at lon 51.4, lat 35.7, carrying the id as the feature
     * id.
     */
    private fun place(id: String) = PoiSearchPreviewEntity(
        id, "poi", "Cafe $id", Feature.fromGeometry(Point.fromLngLat(51.4, 35.7), null, id),
        null, null, null, null, null, null, null, 0f, 0, null, null, null, null, null, null
    )

    /**
     * Both stores are registered when the test instance is built, so they receive every action the
     * tests dispatch.
     */
    private val store = PoiBundleState(dispatcher).also { dispatcher.registerStore(it) }
    private val poiStore = PoiPagePresenter(dispatcher, proxy()).also { dispatcher.registerStore(it) }
    private val requests = mutableListOf<BundleRequestEntity>()
    private val restaurantPages = mutableListOf<String?>()

    // Two pages of each bundle (the first says that another follows), and two of suggested restaurants.
    private val repository = proxy<SearchBundleRepository> { name, args ->
        when (name) {
            "fetchBundlePage" -> {
                // Records the request. The page index is its position among all bundle requests in
                // this test, not within one bundle.
                requests += args[0] as BundleRequestEntity
                val page = requests.size - 1
                // The paging flag is true for even pages, so p0 offers more and p1 does not.
                Result.Success(
                    PoiBundlePaginationBatch(
                        SearchBundleResultEntity(listOf(place("p$page")), "Cafes", PagingMeta(page % 2 == 0)), null, page
                    )
                )
            }
            "fetchObbeVia" -> {
                // The token argument is recorded. The first call answers with token "2"; any later
                // call answers with null.
                restaurantPages += args[0] as String?
                if (restaurantPages.size == 1) Result.Success(ObbeViaEntity("Order in", listOf(restaurant("r1")), "2"))
                else Result.Success(ObbeViaEntity("Order in", listOf(restaurant("r2")), null))
            }
            else -> null
        }
    }
    private val poiActor = PoiActor(dispatcher, proxy(), repository, ErrorMapper(), proxy(), inlineScope)
    /**
     * A var so a test can start with no camera.
     */
    private var cameraPosition: CameraPosition? = CameraPosition(35.7, 51.4, 15.0)
    /**
     * getCurrentCamera returns the current cameraPosition; other calls return null.
     */
    private val camera = proxy<CameraContract> { name, _ -> if (name == "getCurrentCamera") cameraPosition else null }
    // The shortcut row's requests, counted; none of them answers.
    private var shortcutFetches = 0
    /**
     * Each shortcut-collection request increments the counter and returns a Single that never
     * emits.
     */
    private val discover = DiscoverActor(dispatcher, inlineScope, proxy<BundleApi> { name, _ ->
        if (name == "fetchBundleShortcutCollection") Single.never<Any>().also { shortcutFetches++ } else null
    }, ErrorMapper(), proxy())
    private var appState = AppState.DiscoverBundleResult
    /**
     * peekState always reports the appState field.
     */
    private val appStateStore = proxy<AppStateStore> { name, _ -> if (name == "peekState") AppStateItem(appState) else null }
    private val viewModel = BundleSearchViewModel(
        accessors(dispatcher), store, appStateStore, discover,
        poiActor,
        SearchActor(dispatcher, proxy(), proxy(), proxy(), proxy(), ErrorMapper(), proxy(), proxy(), BaladLogger(), inlineScope),
        BundleRequester(proxy(), camera, poiActor), camera, proxy(), proxy(), poiStore, AppNavigationActionCreator(dispatcher)
    )

    private fun restaurant(id: String) = ObbeViaProviderEntity(id, "Restaurant $id", "Pizza", null, null, null)

    /**
     * Opens the "cafe" bundle. The bounds are north 35.8, east 51.5, south 35.6, west 51.3, which
     * centres on 35.7, 51.4.
     */
    private fun openCafes() {
        val shortcut = BundleShortcutItem(BundleShortcutEntity("s1", "cafe", "Cafes", null, null, null))
        viewModel.openBundleShortcut(shortcut, LatLngBounds.from(35.8, 51.5, 35.6, 51.3), true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aShortcutBundleShowsItsPlacesAndTheNextPageIsAppended() {
        openCafes()
        // single also proves that exactly one bundle request was made.
        assertEquals("cafe", requests.single().bundleSlug)
        val first = viewModel.searchResults.value!!
        assertTrue(first.isFirstPage)
        assertEquals("Cafes", first.resultsTitle)
        assertEquals(listOf("p0"), first.bundleItems.filterIsInstance<BundleDetailItem>().map { it.id })
        // p0's paging flag is true, so a load-more row closes the list.
        assertEquals(LoadMoreItem, first.bundleItems.last())

        viewModel.loadMoreResults()
        shadowOf(Looper.getMainLooper()).idle()
        // The follow-up request carries "1" as its paging metadata.
        assertEquals("1", requests.last().pagingMetaData)

        // The further page joins the first; the last page ends without a load-more row.
        val all = viewModel.searchResults.value!!
        // Every item casts to BundleDetailItem, so no load-more row follows the last page (p1,
        // flag false).
        assertEquals(listOf("p0", "p1"), all.bundleItems.map { (it as BundleDetailItem).id })
        // One map feature per place.
        assertEquals(2, all.features.features()!!.size)

        // A pin tapped on the map selects its result and scrolls the list to it.
        viewModel.onBundleGeometryClicked(all.features.features()!![1])
        // Tapping the second feature selects index 1 on the map and in the list.
        assertEquals(1, viewModel.selectedFeatureIndex.value)
        assertEquals(1, viewModel.selectedPoiIndex.value)
    }

    @Test
    fun movingTheMapOffersASearchOfTheNewAreaWhichReplacesTheResults() {
        openCafes()
        // Results shown and the map moved: the search-this-area button becomes searchable.
        CameraActionCreator(dispatcher).updateCameraPosition(CameraPosition(35.95, 51.95, 15.0))
        // The camera has moved to 35.95, 51.95, away from the shown results.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SearchThisAreaView.STATE_SEARCHABLE, viewModel.messageResId.value)

        // The new area is north 36.0, east 52.0, south 35.9, west 51.9.
        viewModel.searchInBounds(LatLngBounds.from(36.0, 52.0, 35.9, 51.9))
        shadowOf(Looper.getMainLooper()).idle()

        // The same bundle is asked for the new area, and its first page replaces the results.
        val request = requests.last()
        assertEquals("cafe", request.bundleSlug)
        assertEquals(BundleTriggerOrigin.SearchThisArea, request.triggerOrigin)
        // The request bounds match the new area.
        assertEquals(35.9, request.bound.south(), 1e-9)
        assertEquals(52.0, request.bound.east(), 1e-9)
        val results = viewModel.searchResults.value!!
        assertTrue(results.isFirstPage)
        // This is the second request of the test, so it answers p1, which replaces p0 instead of
        // joining it; the button then hides.
        assertEquals(listOf("p1"), results.bundleItems.filterIsInstance<BundleDetailItem>().map { it.id })
        assertEquals(SearchThisAreaView.STATE_HIDDEN, viewModel.messageResId.value)
    }

    @Test
    fun suggestedRestaurantsOpenFromTheResultsAndLoadTheirNextPage() {
        // "Show all" on the restaurants row of the results.
        viewModel.refreshBundleData(false)
        // Runs the restaurant fetch and posts its state.
        shadowOf(Looper.getMainLooper()).idle()

        val first = viewModel.obbeViaState.value!!
        assertFalse(first.isInitialLoading)
        assertEquals("Order in", first.header!!.title)
        assertEquals(listOf("Restaurant r1"), first.items.filterIsInstance<ObbeViaItem>().map { it.card.name })
        // The first restaurant page returned a next token, so a loading row ends the list.
        assertTrue(first.items.last() is ObbeViaLoadMoreItem)

        viewModel.loadMoreSuggested()
        shadowOf(Looper.getMainLooper()).idle()

        // The second page is asked for by the token of the first and joins it; the last page has no loading row.
        assertEquals(listOf(null, "2"), restaurantPages)
        // The second page, which has no token, joins the first with no loading row left.
        val all = viewModel.obbeViaState.value!!
        assertEquals(listOf("Restaurant r1", "Restaurant r2"), all.items.map { (it as ObbeViaItem).card.name })
        viewModel.loadMoreSuggested()
        // No third call is made once the last page returned no token.
        assertEquals(2, restaurantPages.size)
    }

    @Test
    fun aShortcutOpenedBeforeTheMapHasACameraAsksForTheBundleAroundTheShownArea() {
        // With no camera, the shortcut's bounds decide the centre.
        cameraPosition = null
        openCafes()
        // The shown area's centre stands in for the camera's.
        assertEquals(LatLngEntity(35.7, 51.4), requests.single().center)
        // The shown area's first page is displayed as usual.
        assertEquals(listOf("p0"), viewModel.searchResults.value!!.bundleItems.filterIsInstance<BundleDetailItem>().map { it.id })
    }

    @Test
    fun shortcutsAreAskedForAgainAfterTheResultsCloseWhileTheirRequestRuns() {
        // A ViewModelStore stands for the screen. Providing the existing view model through it
        // lets clear() clear that view model.
        val screen = ViewModelStore()
        ViewModelProvider(screen, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[BundleSearchViewModel::class.java]
        // The camera move sends one shortcut request, which never answers.
        viewModel.onCameraMoved(LatLngBounds.from(35.8, 51.5, 35.6, 51.3), 15.0, LatLng(35.7, 51.4))
        assertEquals(1, shortcutFetches)
        // Clears the view model while that request is still pending.
        screen.clear()

        // The next screen's map moves ask for the shortcut row again.
        discover.fetchBundleShortcuts(
            BoundingBox.fromLngLats(51.3, 35.6, 51.5, 35.8), 15.0, LatLngEntity(35.7, 51.4), null, null, CompositeDisposable(), null
        )
        // A second request goes out, so the one left pending by the cleared view model does not
        // block later fetches.
        assertEquals(2, shortcutFetches)
    }
}
