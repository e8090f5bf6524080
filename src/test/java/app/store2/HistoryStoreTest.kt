/*
 * Checks that history loaded or cleared through HistoryPlacesViewModel ends up in HistoryStore,
 * which shares the test's dispatcher. Each test first swaps RxJava's io scheduler for the
 * trampoline, so the proxied api's Single or Completable runs on the test thread. It then drains
 * the main looper so results posted there arrive before the assertion. The @After hook resets
 * RxJava's plugins so the swap does not leak into other tests.
 */
package app.store2

import android.app.Application
import android.os.Looper
import app.core.HistoryApi
import app.history.HistoryPlacesViewModel
import app.host.HistoryManager
import app.util.BaladLogger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryStoreTest {

    /**
     * A new dispatcher for each test instance, so one test's stores never see another test's
     * actions.
     */
    private val dispatcher = freshDispatcher()

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun loadedHistoryReachesTheStore() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The proxy answers fetchHistory with an empty list; every other api call returns null.
        val api = proxy<HistoryApi> { name, _ -> if (name == "fetchHistory") Single.just(emptyList<Any>()) else null }
        val store = HistoryStore(dispatcher)

        HistoryPlacesViewModel(dispatcher, api, BaladLogger()).loadHistory()
        // Runs the tasks queued on Robolectric's main looper, which is where the loaded list is
        // delivered to the store.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any>(), store.historyPlaces)
    }

    @Test
    fun clearingTheHistoryEmptiesTheStore() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // A var because the clearHistory Completable empties it, and Single.just(stored) reads it
        // only when fetchHistory is called, so any fetch after the clear sees the empty list.
        var stored = listOf(HistoryPlaceEntity.QueryTerm(1, 0, HistoryPlaceEntity.QueryTerm.DataEntity("pizza", 1L)))
        val api = proxy<HistoryApi> { name, _ ->
            when (name) {
                "fetchHistory" -> Single.just(stored)
                "clearHistory" -> Completable.fromAction { stored = emptyList() }
                else -> null
            }
        }
        val store = HistoryStore(dispatcher)

        // The third HistoryManager argument is a proxy with no handler.
        HistoryManager(store, HistoryPlacesViewModel(dispatcher, api, BaladLogger()), proxy()).clearHistory()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any>(), store.historyPlaces)
    }
}
