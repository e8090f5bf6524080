/*
 * Checks the list of recent trips that RecentNavigationViewModel builds and its
 * pin-to-quick-access action. A proxy NavigationHistoryStore returns one pinned trip for the
 * history page and two trips by type, one from today and one from long ago. The view model lays
 * them out as an empty entry, then the pinned trip, then date-range headers each followed by their
 * trips. Pinning a trip goes through NavigationRouteActor to the history store's countHistory, and
 * the view model then reports the trip as added. Most collaborators are real objects wired to one
 * dispatcher, and the rest are proxies.
 */
package app.navigation.recent

import actioncreator.TempStateActionCreator
import android.app.Application
import android.os.Looper
import app.action.navigation.NavigationRouteActor
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.ErrorMapper
import app.dispatch.ScopeProvider
import app.core.NavigationHistoryStore
import app.core.SearchRepository
import app.core.StoreListener
import app.favorite.sync.SavedPlacePresenter
import app.maps.ClientIds
import app.mapui.ResourceLocalizedText
import app.store2.NavigationPresenter
import app.store2.NavigationStatus
import app.store2.SearchContract
import app.store2.VoiceConfigStore
import discover2.DiscoverActor
import history.DateRangeHistoryItem
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.store.appnavigation.AppState
import jalnomex.JalnoMexActionCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigation.NavigationEventActions
import navigation.NavigationHistoryRouteAction
import navigation.RouteDataProvider
import navigation.RoutingActionPresenter
import navigation2.HistoryItem
import navigation2.NavigationEmptyItem
import navigation2.PinnedNavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import java.util.Date
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentNavigationViewModelTest {

    @get:Rule
    val rx = RxInline()

    /**
     * Builds a trip with the given session, title and pin flag, with every date set to now.
     */
    private fun trip(session: String, title: String, pinned: Boolean) = NavigationHistoryEntity(
        session, 0, LatLngEntity(35.7, 51.4), null, false, Date(), Date(), "app", false, null, title,
        pinned, Date(), false
    )

    @Test
    fun recentTripsListPinnedOnesFirstThenTodaysAndPinningOneAsksTheRepository() {
        val app = RuntimeEnvironment.getApplication()
        val dispatcher = freshDispatcher()
        // The app state always reads as GoNavigate.
        val appState: AppStateStore = proxy { name, _ ->
            if (name == "peekState") AppStateItem.createFromState(AppState.GoNavigate) else null
        }
        val routes = NavigationPresenter(dispatcher, appState, proxy()).also { dispatcher.registerStore(it) }
        val home = trip("s-home", "Home", pinned = true)
        val cinema = trip("s-cinema", "Cinema", pinned = false)
        // Sets the update time to two years after the epoch, far outside the last 30 days.
        val old = cinema.copy(session = "s-old", updateAt = Date(0L + 2 * 365 * 86_400_000L))
        val pinnedAsked = mutableListOf<NavigationHistoryEntity>()
        // getHistoryPage returns only the pinned trip, and getHistoryByType returns today's trip
        // and the old one. countHistory records the trip it is given and answers 1.
        val history: NavigationHistoryStore = proxy { name, args ->
            when (name) {
                "getHistoryPage" -> Single.just(listOf(home))
                "getHistoryByType" -> Single.just(listOf(cinema, old))
                "countHistory" -> { pinnedAsked += args[0] as NavigationHistoryEntity; Single.just(1) }
                else -> null
            }
        }
        // getData gives an empty NavigationStatus proxy, and listener calls go to the dispatcher.
        val flux: AppAccessors = proxy { name, args ->
            when (name) {
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                "getData" -> proxy<NavigationStatus>()
                else -> null
            }
        }
        // The favourites preview never emits, so no favourites are added to the list.
        val search: SearchRepository = proxy { name, _ -> if (name == "getFavoritePreview") Single.never<Any>() else null }
        // The Unconfined dispatcher runs coroutines straight away on the calling thread.
        val scope: ScopeProvider = proxy { name, _ -> if (name == "getScope") CoroutineScope(Dispatchers.Unconfined) else null }
        val routeData = RouteDataProvider(proxy(), routes, proxy(), proxy(), proxy(), proxy(), TempStateActionCreator(dispatcher))
        val routing = RoutingActionPresenter(
            dispatcher, proxy(), proxy(), ErrorMapper(), proxy(), routes, routeData, VoiceConfigStore(dispatcher, proxy()),
            proxy(), NavigationEventActions(dispatcher), DiscoverActor(dispatcher, scope, proxy(), ErrorMapper(), proxy()),
            JalnoMexActionCreator(dispatcher, proxy(), proxy())
        )
        val viewModel = RecentNavigationViewModel(
            flux, ResourceLocalizedText(app), SavedPlacePresenter(dispatcher, search, proxy(), proxy()),
            NavigationRouteActor(dispatcher, scope, history, proxy(), proxy(), proxy(), routes, ClientIds),
            proxy(), routing, proxy(), routes, NavigationHistoryRouteAction(dispatcher, ErrorMapper(), routes, routeData),
            NavigationEventActions(dispatcher), proxy(), proxy(), proxy(),
            proxy<SearchContract> { name, _ -> if (name == "getSearchResults") emptyList<Any>() else null }, proxy()
        )
        // Runs the main looper so the history results reach the item list.
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.getItems().value!!
        // The first entry is the empty item.
        assertEquals(NavigationEmptyItem, items[0])
        assertEquals(home, (items[1] as PinnedNavigationItem).entity)
        // A date-range header comes before today's trip.
        assertTrue(items[2] is DateRangeHistoryItem)
        assertEquals(cinema, (items[3] as HistoryItem).entity)
        // A trip older than the last 30 days comes under the "older" header.
        assertEquals(R.string.older, (items[4] as DateRangeHistoryItem).dateRange.labelResId)
        assertEquals(old, (items[5] as HistoryItem).entity)
        // Six entries: the empty item, the pinned trip, two headers and their two trips.
        assertEquals(6, items.size)

        // Pinning today's trip.
        viewModel.addToQuickAccess(cinema)
        shadowOf(Looper.getMainLooper()).idle()
        // The trip reached the repository through countHistory, once.
        assertEquals(listOf(cinema), pinnedAsked)
        assertTrue(viewModel.getAddedToQuickAccess().value!!)
    }
}
