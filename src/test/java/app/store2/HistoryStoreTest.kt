package app.store2

import android.app.Application
import android.os.Looper
import app.core.HistoryApi
import app.history.HistoryPlacesViewModel
import app.util.BaladLogger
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
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryStoreTest {

    private val dispatcher = freshDispatcher()

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun loadedHistoryReachesTheStore() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val api = proxy<HistoryApi> { name, _ -> if (name == "fetchHistory") Single.just(emptyList<Any>()) else null }
        val store = HistoryStore(dispatcher)

        HistoryPlacesViewModel(dispatcher, api, BaladLogger()).loadHistory()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any>(), store.historyPlaces)
    }
}
