/*
 * Checks that swapping origin and destination flips which end is "my location" and puts the app
 * into the route-loading state. NavigationPresenter is registered with the dispatcher alongside an
 * AppNavigationController instance. A listener records the presenter's change types in order.
 */
package app.store2

import android.app.Application
import app.action.BaladAction
import app.appstate.AppNavigationController
import app.core.NavigationDataSource
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteEndsSwapTest {

    private val dispatcher = freshDispatcher()

    private val analytics = proxy<NavigationDataSource>()

    @Test
    fun swappingTheEndsMovesMyLocationToTheDestinationAndLoadsTheRoute() {
        val appState = AppNavigationController.getInstance(dispatcher, analytics, "client")
        val presenter = NavigationPresenter(dispatcher, appState, analytics)
        dispatcher.registerStore(presenter)
        val changes = mutableListOf<Int>()
        dispatcher.addListener { if (it.storeId == presenter.storeId) changes += it.type }
        val shop = RoutingPointEntity.GeoPoint(LatLngEntity(35.70, 51.40), "shop")

        // From my location to the shop, then the other way round.
        dispatcher.dispatch(BaladAction("ACTION_SET_MANUAL_ORIGIN_AND_DESTINATION", RoutingDataEntity(null, shop, null, null)))
        // With a null origin and the shop as destination, the secondary boolean pair reads (true,
        // false).
        assertEquals(androidx.core.util.Pair(true, false), presenter.getBooleanPairSecondary())
        // The swap payload carries the shop as origin and a null destination.
        dispatcher.dispatch(BaladAction("ACTION_SWAP_ORIGIN_DEST", RoutingDataEntity(shop, null, null, null)))

        // After the swap the pair reverses, the shop becomes the origin, and the app state moves
        // to RouteLoading.
        assertEquals(androidx.core.util.Pair(false, true), presenter.getBooleanPairSecondary())
        assertEquals(shop, presenter.getOriginPoint())
        assertEquals(AppState.RouteLoading, appState.peekState().state)
        // The presenter's change types for the set action and then the swap, in order.
        assertEquals(listOf(6, 0), changes)
    }
}
