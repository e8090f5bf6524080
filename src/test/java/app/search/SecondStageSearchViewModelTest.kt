/*
 * Checks that only results of the latest second-stage search request reach the result list. A
 * SearchSecondStageStore registered on a fresh dispatcher backs the view model. The repository
 * answers getSearchResults with one place whose id is the call's first argument. The app state
 * proxy always reports PoiBottomSheetPreview. setUp makes io work run inline, and tearDown resets
 * the RxJava hooks.
 */
package app.search

import action.poi.PoiActor
import android.app.Application
import android.os.Looper
import ir.obredex.domain.store.appnavigation.AppState
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.core.ErrorMapper
import app.core.SearchRepository
import app.dispatch.ScopeProvider
import app.search.item.SearchPoiItem
import app.store2.SearchSecondStageStore
import app.util.BaladLogger
import app.search.modules.SearchActor
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.search.SearchPoiEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import testing.accessors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecondStageSearchViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * Builds a search entry from an id: "a" gives the titles "Cafe a" and the token "token-a".
     * Every entry has the same coordinates.
     */
    private fun poi(id: String) = SearchPoiEntity(
        id, "poi", "Cafe $id", "Cafe $id", "", "", "", "", "1 km", "", "token-$id", null, "",
        null, listOf(51.4, 35.7)
    )

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun resultsOfTheLatestSecondStageRequestReachTheList() {
        val store = SearchSecondStageStore(dispatcher)
        dispatcher.registerStore(store)
        val flux = accessors(dispatcher)
        // The result's id repeats the request's first argument, so it shows which request the
        // result answered: "stage-1" yields a place with id "stage-1".
        val repository = proxy<SearchRepository> { name, args ->
            if (name == "getSearchResults") Single.just(listOf(poi(args[0] as String))) else null
        }
        val searchActor = SearchActor(
            dispatcher, repository, proxy(), proxy(), proxy(), ErrorMapper(), proxy(), proxy(), BaladLogger(), proxy<ScopeProvider>()
        )
        // Only peekState is answered, always with the preview state; other calls return null.
        val appState = proxy<AppStateStore> { name, _ ->
            if (name == "peekState") AppStateItem(AppState.PoiBottomSheetPreview) else null
        }
        val viewModel = SecondStageSearchViewModel(
            flux, store, proxy(), PoiActor(dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), proxy()),
            proxy(), proxy(), proxy(), appState, searchActor
        )

        // With trampoline, the request runs inline and its results are dispatched before the
        // looper drains.
        searchActor.requestSecondStage("stage-1", "token-a")
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.searchResults.value!!
        assertEquals(listOf("stage-1"), items.map { (it as SearchPoiItem).id })

        // Results that answer an earlier request than the latest one don't replace the list.
        searchActor.requestSecondStage("stage-2", null)
        // A late answer keyed to "stage-1" is dispatched by hand; it holds a place with id "old".
        dispatcher.dispatch(app.action.BaladAction("ACTION_SEARCH_SECOND_STAGE_RECEIVED", "stage-1" to listOf(poi("old"))))
        shadowOf(Looper.getMainLooper()).idle()
        // The list still holds only the "stage-2" entry.
        assertEquals(listOf("stage-2"), viewModel.searchResults.value!!.map { (it as SearchPoiItem).id })
    }
}
