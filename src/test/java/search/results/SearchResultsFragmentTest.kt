/*
 * Checks that opening a bundle shortcut fills the search results sheet. A hand-built application
 * injects a view model factory through the companion field, and that factory hands the fragment
 * the one view model the test builds. The view model is built from the real dispatcher, stores and
 * actors, with proxies for their other dependencies. A repository proxy answers with one page of
 * two places, and the actors run their coroutines in place. The test builds the sheet's layout by
 * hand, adds the fragment and opens the shortcut. It then expects a title row, one row per place
 * and a placeholder, with the first place's name bound on screen.
 */
package search.results

import app.navigation.AppNavigationActionCreator
import action.poi.PoiActor
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.core.ErrorMapper
import app.core.SearchBundleRepository
import app.poi.detail.PlaceholderItem
import app.poi.detail.PoiDetailItem
import app.poi.detail.QueryItem
import app.search.modules.SearchActor
import app.store2.CameraContract
import app.store2.PoiBundleState
import app.util.BaladLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import discover2.DiscoverActor
import discover3.BundleRequester
import discover3.BundleSearchViewModel
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.store.appnavigation.AppState
import multitype.adapter.AdapterItem
import multitype.adapter.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import savedplaces.ui.BundleShortcutItem
import testing.accessors
import testing.freshDispatcher
import testing.proxy
import testing.inlineScope

@RunWith(RobolectricTestRunner::class)
@Config(application = SearchResultsFragmentTest.App::class)
class SearchResultsFragmentTest {

    /** Gives the results sheet the view model factory that the app's graph would inject. */
    class App : Application(), HasAndroidInjector {
        /**
         * Casts whatever it is asked to inject to SearchResultsFragment and gives it the
         * companion's factory, so factory must be set before the fragment is attached; any other
         * target would fail the cast.
         */
        override fun androidInjector(): AndroidInjector<Any> =
            AndroidInjector { (it as SearchResultsFragment).viewModelFactory = factory }
    }

    private val dispatcher = freshDispatcher()

    /**
     * A preview at one fixed point whose feature id and title both come from id, so "p1" is titled
     * "Cafe p1". The numeric fields are zero and the rest null.
     */
    private fun place(id: String) = PoiSearchPreviewEntity(
        id, "poi", "Cafe $id", Feature.fromGeometry(Point.fromLngLat(51.4, 35.7), null, id),
        null, null, null, null, null, null, null, 0f, 0, null, null, null, null, null, null
    )

    @Test
    fun aBundlesPlacesFillTheResultsSheetUnderItsTitle() {
        val store = PoiBundleState(dispatcher)
        dispatcher.registerStore(store)
        // One page of two places, with another page to follow.
        val repository = proxy<SearchBundleRepository> { name, _ ->
            if (name != "fetchBundlePage") return@proxy null
            Result.Success(
                PoiBundlePaginationBatch(
                    SearchBundleResultEntity(listOf(place("p0"), place("p1")), "Cafes", PagingMeta(true)), null, 0
                )
            )
        }
        // Shares the repository and the in-place scope, so a page fetch can finish within the call
        // that starts it.
        val poiActor = PoiActor(dispatcher, proxy(), repository, ErrorMapper(), proxy(), inlineScope)
        val camera = proxy<CameraContract> { name, _ -> if (name == "getCurrentCamera") CameraPosition(35.7, 51.4, 15.0) else null }
        val appState = proxy<AppStateStore> { name, _ -> if (name == "peekState") AppStateItem(AppState.DiscoverBundleResult) else null }
        // The same poiActor serves both the view model and the BundleRequester, and the same
        // camera proxy serves both too.
        val viewModel = BundleSearchViewModel(
            accessors(dispatcher), store, appState, DiscoverActor(dispatcher, inlineScope, proxy(), ErrorMapper(), proxy()),
            poiActor,
            SearchActor(dispatcher, proxy(), proxy(), proxy(), proxy(), ErrorMapper(), proxy(), proxy(), BaladLogger(), inlineScope),
            BundleRequester(proxy(), camera, poiActor), camera, proxy(), proxy(), proxy(), AppNavigationActionCreator(dispatcher)
        )
        // Returns the one view model built above whatever class is asked for; the unchecked cast
        // would fail only when the result is used as another type.
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }

        // The activity's sheet: a bottom-sheet container under the search toolbar, inside the root.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // Set on the activity before setup, so the theme is in place when the activity is
            // created.
            it.get().setTheme(R.style.AppTheme)
        }.setup().get()
        val root = CoordinatorLayout(activity).apply { id = R.id.root }
        root.addView(View(activity).apply { id = R.id.search_toolbar })
        val sheet = FrameLayout(activity).apply { id = R.id.search_result_bottom_sheet }
        // -1 is MATCH_PARENT in both directions, and the bottom-sheet behavior makes this
        // container the sheet inside the coordinator.
        root.addView(sheet, CoordinatorLayout.LayoutParams(-1, -1).apply { behavior = BottomSheetBehavior<View>() })
        activity.setContentView(root)
        // Lets work posted while the content view was set finish before the fragment is added.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = SearchResultsFragment()
        // commitNow adds the fragment at once, so its view exists before the shortcut is opened.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.search_result_bottom_sheet, fragment, "SearchResultBottomSheet").commitNow()

        // The bounds run north 35.8, east 51.5, south 35.6, west 51.3, and take in the fixed
        // camera at 35.7, 51.4 and both places.
        viewModel.openBundleShortcut(
            BundleShortcutItem(BundleShortcutEntity("s1", "cafe", "Cafes", null, null, null)),
            LatLngBounds.from(35.8, 51.5, 35.6, 51.3), true
        )
        // Lets the results posted to the main looper reach the adapter before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The title row, one row a place, and a placeholder where the next page will load.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_search_results)
        val adapter = list.adapter as MultiTypeAdapter
        // Reads every row, from 0 up to the adapter's item count.
        val rows: List<AdapterItem> = adapter.getItemsInRange(0 until adapter.itemCount)
        assertEquals(
            listOf(QueryItem::class, PoiDetailItem::class, PoiDetailItem::class, PlaceholderItem::class),
            rows.map { it::class }
        )
        assertEquals("Cafes", (rows[0] as QueryItem).text)
        // The place rows keep the page's order, p0 before p1.
        assertEquals(listOf("p0", "p1"), rows.filterIsInstance<PoiDetailItem>().map { it.bundleDetailItem.id })
        // The rows are bound on screen: the first place's row shows its name.
        val firstPlace = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Cafe p0", firstPlace.findViewById<TextView>(R.id.tv_poi_title).text.toString())
    }

    companion object {
        /**
         * Set by the test and read by App's injector; it lives in the companion because
         * Robolectric, not the test, creates the application.
         */
        lateinit var factory: ViewModelProvider.Factory
    }
}
