package app.store2

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.actor.SearchPoiActor
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.SearchRepository
import app.core.StoreDispatcher
import app.util.ActionLogger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.exception.BaladException
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPoiStoreTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun failedPoiSearchReachesTheStoreTheFactoryBuilds() {
        (StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
            .get(dispatcher) as MutableMap<*, *>).clear()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val failure = BaladException("offline")
        val repository = Proxy.newProxyInstance(
            SearchRepository::class.java.classLoader, arrayOf(SearchRepository::class.java)
        ) { _, method, _ -> if (method.name == "searchPois") Single.error<Any>(failure) else null } as SearchRepository
        val store = PoiSearchStoreFactory.newInstance(dispatcher)

        val analytics = Proxy.newProxyInstance(
            NavigationDataSource::class.java.classLoader, arrayOf(NavigationDataSource::class.java)
        ) { _, _, _ -> null } as NavigationDataSource

        SearchPoiActor(dispatcher, repository, ErrorMapper(), analytics).search(
            SearchQueryEntity("cafe", null, null, null, false, null, null, null, null), CompositeDisposable()
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(failure, store.lastQuery())
    }
}
