package app.store2

import android.app.Application
import app.action.BaladAction
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.mapui.AvailabilityProvider
import app.store.NavigationEventStoreState
import app.store.NavigationProgressStoreState
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationBannerCoordinatorTest {

    private val dispatcher = freshDispatcher()

    @Test
    fun aClickedReportTakesTheBannerSlotUntilItIsHidden() {
        val analytics = proxy<NavigationDataSource>()
        val reports = LanraToStore(dispatcher, object : NavigationProgressStateHolder {
            override val state = NavigationProgressStoreState()
        })
        val stories = NavigationStoriesStore(dispatcher)
        val music = NavigationMusicStore(dispatcher, analytics)
        val fasterRoute = RouteProgressStore(dispatcher)
        val parking = ParkingReducer(
            dispatcher, proxy<NavigationConfigSource>(), proxy<RoutingResultSource>(), analytics
        )
        val views = NavigationViewsStore(
            dispatcher, reports, stories, music, fasterRoute, parking, proxy<AvailabilityProvider>()
        )
        val coordinator = NavigationStoreImpl(
            dispatcher, views, reports, stories, music, parking, fasterRoute, analytics,
            object : NavigationEventStore {
                override val state = NavigationEventStoreState()
            }
        )
        listOf(reports, stories, music, fasterRoute, parking, views, coordinator).forEach(dispatcher::registerStore)
        val changes = mutableListOf<Int>()
        dispatcher.addListener { if (it.storeId == coordinator.storeId) changes += it.type }
        val report = StepReportEntity(
            "cluster-7", "way-1", "1", 0L, 1, null, null, 35.7, 51.4, "camera", 120
        )

        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_MARKER_CLICKED", report))
        assertEquals("ACTION_NAVIGATION_REPORT_MARKER_CLICKED", coordinator.state.currentlyDisplayedBannerAction)
        assertTrue(reports.state.banner is ShowingReportBannerEntity.UserClicked)
        assertEquals("cluster-7", reports.state.reportId)

        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_HIDE", Unit))
        assertNull(coordinator.state.currentlyDisplayedBannerAction)
        assertNull(reports.state.banner)
        assertEquals(listOf(7, 8), changes)
    }
}
