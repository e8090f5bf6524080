/*
 * Checks ExplorePoiListViewModel through a failed first load, a refresh and a next-page load. A
 * proxy ExploreApi records every request. It fails while failNext is set, answers a first page (a,
 * b, more to come) when the request has no lastToken, and answers a last page (c) otherwise. Rx IO
 * work is trampolined and the main looper is idled after each step, so the state is settled at
 * every assert.
 */
package app.explore.poilist

import action.poi.PoiActor
import android.app.Application
import android.os.Looper
import app.core.ErrorMapper
import app.core.ExploreApi
import app.mapui.ResourceLocalizedText
import app.poi.image.PoiImageActions
import app.store2.PoiListReducer
import explore.ExplorePoiListActor
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.explore.ExplorePagingMeta
import ir.obredex.domain.entity.poi.PoiEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import testing.accessors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExplorePoiListViewModelTest {

    private val dispatcher = freshDispatcher()

    private val requests = mutableListOf<ExplorePoiListRequestEntity>()
    /**
     * Read when the API is called, not when the request is made, so flipping it between steps
     * changes the next answer.
     */
    private var failNext = false

    private fun page(vararg ids: String, hasNext: Boolean) =
        ExplorePoiListResponseEntity("Cafes", ids.map { PoiEntity.Preview(it) }, ExplorePagingMeta(hasNext))

    /**
     * Lists the shown rows as poi ids, with "more" for any row that is not a poi.
     */
    private fun ids(viewModel: ExplorePoiListViewModel) = viewModel.getState().value!!.showingItems.map {
        if (it is PoiListItem.Poi) it.preview.id else "more"
    }

    @Before
    fun setUp() {
        // The trampoline runs IO work on the calling thread. tearDown resets the handler so it
        // does not leak into other tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun aListOpensAfterAFailedLoadAndItsNextPageIsAppended() {
        val store = PoiListReducer(dispatcher)
        dispatcher.registerStore(store)
        val api = proxy<ExploreApi> { name, args ->
            if (name != "fetchPoiList") return@proxy null
            val request = args[0] as ExplorePoiListRequestEntity
            requests += request
            when {
                failNext -> Single.error<ExplorePoiListResponseEntity>(NetworkException("offline"))
                request.lastToken == null -> Single.just(page("a", "b", hasNext = true))
                else -> Single.just(page("c", hasNext = false))
            }
        }
        val flux = accessors(dispatcher)
        val actor = ExplorePoiListActor(dispatcher, api, ErrorMapper())
        val viewModel = ExplorePoiListViewModel(
            ResourceLocalizedText(RuntimeEnvironment.getApplication()), flux, actor, store, proxy(),
            PoiImageActions(proxy(), ErrorMapper(), dispatcher),
            PoiActor(dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), proxy()), proxy()
        )
        val looper = shadowOf(Looper.getMainLooper())

        failNext = true
        // The list is opened through the actor. The NetworkException is expected to reach the view
        // model as InternetError with no rows shown.
        actor.openList("cafes")
        looper.idle()
        assertEquals(LoadingErrorTypeEntity.InternetError, viewModel.getLoadingError().value)
        assertEquals(emptyList<String>(), ids(viewModel))

        failNext = false
        // Refresh asks for the first page again, with no lastToken, which now succeeds.
        viewModel.refresh()
        looper.idle()
        assertEquals(LoadingErrorTypeEntity.Gone, viewModel.getLoadingError().value)
        assertEquals("Cafes", viewModel.getSubtitle().value)
        // A placeholder row stands for the pages still to come.
        assertEquals(listOf("a", "b", "more"), ids(viewModel))

        viewModel.loadNextPage()
        looper.idle()
        // The next-page request carries "b", the id of the last item shown, as its token.
        assertEquals(ExplorePoiListRequestEntity("cafes", "b", null), requests.last())
        // c is appended after a and b, and the placeholder row is gone because this page has no
        // next.
        assertEquals(listOf("a", "b", "c"), ids(viewModel))
    }
}
