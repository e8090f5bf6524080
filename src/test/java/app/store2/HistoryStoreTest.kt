package app.store2

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.core.HistoryApi
import app.core.StoreDispatcher
import app.history.HistoryPlacesViewModel
import app.util.ActionLogger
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
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryStoreTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun loadedHistoryReachesTheStore() {
        (StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
            .get(dispatcher) as MutableMap<*, *>).clear()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val api = Proxy.newProxyInstance(HistoryApi::class.java.classLoader, arrayOf(HistoryApi::class.java)) { _, method, _ ->
            if (method.name == "fetchHistory") Single.just(emptyList<Any>()) else null
        } as HistoryApi
        val store = HistoryStore(dispatcher)

        HistoryPlacesViewModel(dispatcher, api, BaladLogger()).loadHistory()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any>(), store.historyPlaces)
    }
}
