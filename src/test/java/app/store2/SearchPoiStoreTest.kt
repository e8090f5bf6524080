/*
 * Checks that a POI search failure from the repository reaches the store that
 * PoiSearchStoreFactory builds. The io scheduler is swapped for the trampoline so the failing
 * Single runs inline. The main looper is then drained so the result is delivered. assertSame then
 * requires that the very exception instance thrown by the repository is what lastQuery returns.
 */
package app.store2

import android.app.Application
import android.os.Looper
import app.actor.SearchPoiActor
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.SearchRepository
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
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPoiStoreTest {

    private val dispatcher = freshDispatcher()

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun failedPoiSearchReachesTheStoreTheFactoryBuilds() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val failure = BaladException("offline")
        // searchPois fails with the one fixed exception; every other repository call returns null.
        val repository = proxy<SearchRepository> { name, _ -> if (name == "searchPois") Single.error<Any>(failure) else null }
        // The store is created before the search runs.
        val store = PoiSearchStoreFactory.newInstance(dispatcher)

        val analytics = proxy<NavigationDataSource>()

        // The query has only the text "cafe". The CompositeDisposable is a fresh one that the test
        // never disposes.
        SearchPoiActor(dispatcher, repository, ErrorMapper(), analytics).search(
            SearchQueryEntity("cafe", null, null, null, false, null, null, null, null), CompositeDisposable()
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(failure, store.lastQuery())
    }
}
