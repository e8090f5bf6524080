package discover3

import action.poi.PoiActor
import android.app.Application
import android.os.Looper
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.navigation.AppNavigationActionCreator
import app.core.ErrorMapper
import app.core.SearchBundleRepository
import app.dispatch.ScopeProvider
import app.search.modules.SearchActor
import app.util.BaladLogger
import app.searchbundle.BundleDetailItem
import app.searchbundle.LoadMoreItem
import app.store2.CameraContract
import app.store2.PoiBundleState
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundleSearchViewModelTest {

    private val dispatcher = freshDispatcher()

    private fun place(id: String) = PoiSearchPreviewEntity(
        id, "poi", "Cafe $id", Feature.fromGeometry(Point.fromLngLat(51.4, 35.7), null, id),
        null, null, null, null, null, null, null, 0f, 0, null, null, null, null, null, null
    )

    @Test
    fun aShortcutBundleShowsItsPlacesAndTheNextPageIsAppended() {
        val store = PoiBundleState(dispatcher)
        dispatcher.registerStore(store)
        val requests = mutableListOf<BundleRequestEntity>()
        // Two pages of the bundle: the first says that another follows.
        val repository = proxy<SearchBundleRepository> { name, args ->
            if (name != "fetchBundlePage") return@proxy null
            requests += args[0] as BundleRequestEntity
            val page = requests.size - 1
            Result.Success(
                PoiBundlePaginationBatch(
                    SearchBundleResultEntity(listOf(place("p$page")), "Cafes", PagingMeta(page == 0)), null, page
                )
            )
        }
        val scope = object : ScopeProvider { override val scope = CoroutineScope(Dispatchers.Unconfined) }
        val poiActor = PoiActor(dispatcher, proxy(), repository, ErrorMapper(), proxy(), scope)
        val camera = proxy<CameraContract> { name, _ -> if (name == "getCurrentCamera") CameraPosition(35.7, 51.4, 15.0) else null }
        val appState = proxy<AppStateStore> { name, _ -> if (name == "peekState") AppStateItem(AppState.DiscoverBundleResult) else null }
        val viewModel = BundleSearchViewModel(
            accessors(dispatcher), store, appState, DiscoverActor(dispatcher, scope, proxy(), ErrorMapper(), proxy()),
            poiActor,
            SearchActor(dispatcher, proxy(), proxy(), proxy(), proxy(), ErrorMapper(), proxy(), proxy(), BaladLogger(), scope),
            BundleRequester(proxy(), camera, poiActor), camera, proxy(), proxy(), proxy(), AppNavigationActionCreator(dispatcher)
        )

        val shortcut = BundleShortcutItem(BundleShortcutEntity("s1", "cafe", "Cafes", null, null, null))
        viewModel.openBundleShortcut(shortcut, LatLngBounds.from(35.8, 51.5, 35.6, 51.3), true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("cafe", requests.single().bundleSlug)
        val first = viewModel.searchResults.value!!
        assertTrue(first.isFirstPage)
        assertEquals("Cafes", first.resultsTitle)
        assertEquals(listOf("p0"), first.bundleItems.filterIsInstance<BundleDetailItem>().map { it.id })
        assertEquals(LoadMoreItem, first.bundleItems.last())

        viewModel.loadMoreResults()
        shadowOf(Looper.getMainLooper()).idle()

        // The further page joins the first; the last page ends without a load-more row.
        val all = viewModel.searchResults.value!!
        assertEquals(listOf("p0", "p1"), all.bundleItems.map { (it as BundleDetailItem).id })
        assertEquals(2, all.features.features()!!.size)

        // A pin tapped on the map selects its result and scrolls the list to it.
        viewModel.onBundleGeometryClicked(all.features.features()!![1])
        assertEquals(1, viewModel.selectedFeatureIndex.value)
        assertEquals(1, viewModel.selectedPoiIndex.value)
    }
}
