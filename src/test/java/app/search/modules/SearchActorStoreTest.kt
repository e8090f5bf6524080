package app.search.modules

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.appstate.AppStateStore
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import app.store2.SearchContract
import app.store2.SearchStore
import app.util.ActionLogger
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
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActorStoreTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    /** An interface whose calls do nothing; the app state answers that no screen is stacked. */
    private inline fun <reified T> idle(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "isEmpty") true else null
        } as T

    private fun query(text: String) = SearchQueryEntity(text, null, null, null, false, null, null, null, null)

    @Test
    fun typedCoordinateBecomesTheStoresResultAndStaleTextIsDropped() {
        val store = SearchStore(dispatcher, idle<AppStateStore>(), idle())
        val stores = StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
        (stores.get(dispatcher) as MutableMap<*, *>).clear()
        dispatcher.registerStore(store)
        val actor = SearchActor(
            dispatcher, idle(), idle(), idle(), idle(), ErrorMapper(), idle(), idle(), BaladLogger(), idle<ScopeProvider>()
        )

        // A result for text that was typed over is ignored.
        actor.dispatchTextChanged("35.7 51.4")
        actor.dispatchSearchList(query("35.6 51.3"), 0, CompositeDisposable())
        assertTrue(store.suggestions.isEmpty())

        actor.dispatchSearchList(query("35.7 51.4"), 0, CompositeDisposable())

        val result = store.suggestions.single() as SearchLatLngEntity
        assertEquals(35.7, result.latLngEntity.latitude, 1e-9)
        assertEquals(51.4, result.latLngEntity.longitude, 1e-9)
        assertFalse(store.isLoading)
        assertTrue(store.tabState is SearchContract.ResultState.TabSelected)
    }
}
