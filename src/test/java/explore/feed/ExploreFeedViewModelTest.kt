package explore.feed

import action.poi.PoiActor
import android.app.Application
import android.os.Looper
import app.core.ErrorMapper
import app.core.ExploreApi
import app.explore.feed2.ExploreFeedActor
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.format.DistanceFormatter
import app.mapui.ResourceLocalizedText
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.search.modules.SearchActor
import app.store2.ExploreFeedStore
import app.store2.NavigationStatus
import app.util.BaladLogger
import com.mapbox.geojson.Point
import commune.action.CommuneActor
import com.mapbox.geojson.Polygon
import explore.ExplorePoiListActor
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.NetworkException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExploreFeedViewModelTest {

    private val dispatcher = freshDispatcher()
    private var failNext = false

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun aFeedPageThatFailedOfflineIsShownAfterARetry() {
        val store = ExploreFeedStore(dispatcher)
        dispatcher.registerStore(store)
        val api = proxy<ExploreApi> { name, _ ->
            when {
                name != "fetchExploreFeed" -> null
                failNext -> Single.error<ExploreFeedResponseEntity>(NetworkException("offline"))
                else -> Single.just(
                    ExploreFeedResponseEntity(
                        "Around you", "tehran",
                        listOf(ExploreFeedHolderEntity.Notice("a", null, null), ExploreFeedHolderEntity.Notice("b", null, null)),
                        null, null
                    )
                )
            }
        }
        val connectivity = ConnectivityStateEntity.getConnectedState(1, true)
        val context = RuntimeEnvironment.getApplication()
        val actor = ExploreFeedActor(dispatcher, api, ErrorMapper(), proxy(), proxy(), proxy(), proxy())
        val viewModel = ExploreFeedViewModel(
            context, ResourceLocalizedText(context), accessors(dispatcher), store, actor, proxy(),
            PoiActor(dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), proxy()), proxy(),
            DistanceFormatter(context, "en", 1), DeleteSavedPlaceActionCreator(dispatcher, proxy(), ErrorMapper()), proxy(), PoiImageActions(proxy(), ErrorMapper(), dispatcher),
            ExplorePoiListActor(dispatcher, proxy(), ErrorMapper()),
            ProfilePresenter(dispatcher, proxy(), proxy(), ErrorMapper()),
            SavedPlacePresenter(dispatcher, proxy(), proxy(), proxy()),
            proxy<NavigationStatus> { name, _ -> if (name == "getConnectivityState") connectivity else null },
            BaladLogger(), CommuneActor(dispatcher, proxy(), ErrorMapper(), proxy(), proxy(), proxy()), proxy(),
            SearchActor(dispatcher, proxy(), proxy(), proxy(), proxy(), ErrorMapper(), proxy(), proxy(), BaladLogger(), proxy())
        )
        val looper = shadowOf(Looper.getMainLooper())
        val camera = Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(51.3, 35.6), Point.fromLngLat(51.5, 35.6), Point.fromLngLat(51.5, 35.8), Point.fromLngLat(51.3, 35.6))))

        failNext = true
        actor.onCameraPageOpened(camera, "tab", connectivity)
        looper.idle()
        assertEquals(LoadingErrorTypeEntity.InternetError, viewModel.getLoadingError().value)
        assertEquals(emptyList<ExploreFeedItem>(), viewModel.getFeedState().value!!.showingItems)

        failNext = false
        viewModel.loadNextPage()
        looper.idle()
        assertEquals(LoadingErrorTypeEntity.Gone, viewModel.getLoadingError().value)
        assertEquals(listOf("a", "b"), viewModel.getFeedState().value!!.showingItems.map { (it as NoticeItem).entity.header })
        assertEquals("Around you", viewModel.getSnackbarMessage().value)
        assertEquals(ExploreFeedRequestEntity(camera, null), store.state.lastRequest)
    }
}
