/*
 * Tests search over a real SearchStore registered with a fresh dispatcher. The first test drives a
 * SearchActor whose collaborators do nothing. A coordinate typed as text must become the store's
 * single result, and a result for other text must be ignored. The second test dispatches the
 * actions by hand. It shows that a list result for outdated text still ends the loading state.
 */
package app.search.modules

import android.app.Application
import app.action.BaladAction
import app.appstate.AppStateStore
import app.core.ErrorMapper
import app.dispatch.ScopeProvider
import app.store2.SearchContract
import app.store2.SearchStore
import app.util.BaladLogger
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.search.SearchLatLngEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActorStoreTest {

    private val dispatcher = freshDispatcher()

    /** An interface whose calls do nothing; the app state answers that no screen is stacked. */
    private inline fun <reified T> idle(): T =
        proxy { name, _ -> if (name == "isEmpty") true else null }

    /**
     * Only the query text is set; every other field is null or false.
     */
    private fun query(text: String) = SearchQueryEntity(text, null, null, null, false, null, null, null, null)

    @Test
    fun typedCoordinateBecomesTheStoresResultAndStaleTextIsDropped() {
        val store = SearchStore(dispatcher, idle<AppStateStore>(), idle())
        // The store is registered before the actor runs, so the actions the actor dispatches reach
        // it.
        dispatcher.registerStore(store)
        val actor = SearchActor(
            dispatcher, idle(), idle(), idle(), idle(), ErrorMapper(), idle(), idle(), BaladLogger(), idle<ScopeProvider>()
        )

        // A result for text that was typed over is ignored.
        actor.dispatchTextChanged("35.7 51.4")
        // The query "35.6 51.3" does not match the current text "35.7 51.4", so the store keeps no
        // suggestion.
        actor.dispatchSearchList(query("35.6 51.3"), 0, CompositeDisposable())
        assertTrue(store.suggestions.isEmpty())

        actor.dispatchSearchList(query("35.7 51.4"), 0, CompositeDisposable())

        // "35.7 51.4" is read as latitude first and longitude second, and it yields exactly one
        // LatLng suggestion.
        val result = store.suggestions.single() as SearchLatLngEntity
        assertEquals(35.7, result.latLngEntity.latitude, 1e-9)
        assertEquals(51.4, result.latLngEntity.longitude, 1e-9)
        assertFalse(store.isLoading)
        // A coordinate result also ends loading and puts the store into the selected-tab state.
        assertTrue(store.tabState is SearchContract.ResultState.TabSelected)
    }

    @Test
    fun staleListResultEndsLoading() {
        val store = SearchStore(dispatcher, idle<AppStateStore>(), idle())
        dispatcher.registerStore(store)
        dispatcher.dispatch(BaladAction("ACTION_SEARCH_TEXT_CHANGED", "caf"))
        dispatcher.dispatch(BaladAction("ACTION_SEARCH_LIST_REQUESTED", null))
        // The text moves from "caf" to "cafe" while the request for "caf" is still open.
        dispatcher.dispatch(BaladAction("ACTION_SEARCH_TEXT_CHANGED", "cafe"))

        // The result is tagged "caf" and no longer matches the text, yet isLoading must still turn
        // false.
        dispatcher.dispatch(BaladAction("ACTION_SEARCH_LIST_RECEIVED", SearchResultMetaData(emptyList(), "caf", null)))

        assertFalse(store.isLoading)
    }
}
