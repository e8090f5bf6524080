package app.explore.poilist

import action.poi.PoiActor
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.component.AppAccessors
import app.core.ErrorMapper
import app.core.ExploreApi
import app.core.StoreDispatcher
import app.core.StoreListener
import app.mapui.ResourceLocalizedText
import app.poi.image.PoiImageActions
import app.store2.PoiListReducer
import app.util.ActionLogger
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
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExplorePoiListViewModelTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    /** An interface whose calls go to answer, or do nothing. */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList() ?: emptyList())
        } as T

    private val requests = mutableListOf<ExplorePoiListRequestEntity>()
    private var failNext = false

    private fun page(vararg ids: String, hasNext: Boolean) =
        ExplorePoiListResponseEntity("Cafes", ids.map { PoiEntity.Preview(it) }, ExplorePagingMeta(hasNext))

    private fun ids(viewModel: ExplorePoiListViewModel) = viewModel.getState().value!!.showingItems.map {
        if (it is PoiListItem.Poi) it.preview.id else "more"
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun aListOpensAfterAFailedLoadAndItsNextPageIsAppended() {
        val stores = StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
        (stores.get(dispatcher) as MutableMap<*, *>).clear()
        val store = PoiListReducer(dispatcher)
        dispatcher.registerStore(store)
        val api = fake<ExploreApi> { name, args ->
            if (name != "fetchPoiList") return@fake null
            val request = args[0] as ExplorePoiListRequestEntity
            requests += request
            when {
                failNext -> Single.error<ExplorePoiListResponseEntity>(NetworkException("offline"))
                request.lastToken == null -> Single.just(page("a", "b", hasNext = true))
                else -> Single.just(page("c", hasNext = false))
            }
        }
        val flux = fake<AppAccessors> { name, args ->
            when (name) {
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
            }
            null
        }
        val actor = ExplorePoiListActor(dispatcher, api, ErrorMapper())
        val viewModel = ExplorePoiListViewModel(
            ResourceLocalizedText(RuntimeEnvironment.getApplication()), flux, actor, store, fake(),
            PoiImageActions(fake(), ErrorMapper(), dispatcher),
            PoiActor(dispatcher, fake(), fake(), ErrorMapper(), fake(), fake()), fake()
        )
        val looper = shadowOf(Looper.getMainLooper())

        failNext = true
        actor.openList("cafes")
        looper.idle()
        assertEquals(LoadingErrorTypeEntity.InternetError, viewModel.getLoadingError().value)
        assertEquals(emptyList<String>(), ids(viewModel))

        failNext = false
        viewModel.refresh()
        looper.idle()
        assertEquals(LoadingErrorTypeEntity.Gone, viewModel.getLoadingError().value)
        assertEquals("Cafes", viewModel.getSubtitle().value)
        // A placeholder row stands for the pages still to come.
        assertEquals(listOf("a", "b", "more"), ids(viewModel))

        viewModel.loadNextPage()
        looper.idle()
        assertEquals(ExplorePoiListRequestEntity("cafes", "b", null), requests.last())
        assertEquals(listOf("a", "b", "c"), ids(viewModel))
    }
}
