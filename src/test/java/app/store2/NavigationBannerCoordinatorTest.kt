/*
 * Wires the navigation stores to one dispatcher and checks how NavigationStoreImpl manages the
 * single banner slot. The reports, stories, music, faster-route and parking stores feed
 * NavigationViewsStore. All of them and the coordinator are registered in init, so every
 * dispatched action reaches each one. Analytics is a proxy that records each called method name.
 * This lets a test see which tracking calls a banner change made. The first test follows a clicked
 * report through showing and hiding. The second shows a faster-route alert over a report banner.
 */
package app.store2

import android.app.Application
import app.action.BaladAction
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.mapui.AvailabilityProvider
import app.store.NavigationEventStoreState
import app.store.NavigationProgressStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteLeg
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import ir.obredex.domain.entity.navigation.LegStepEntity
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

    /** The analytics calls made, by name. */
    private val logged = mutableListOf<String>()
    /**
     * Every analytics method is recorded by name and returns null.
     */
    private val analytics = proxy<NavigationDataSource> { name, _ -> logged += name; null }
    /**
     * The progress state holder always exposes one fresh NavigationProgressStoreState.
     */
    private val reports = LanraToStore(dispatcher, object : NavigationProgressStateHolder {
        override val state = NavigationProgressStoreState()
    })
    private val stories = NavigationStoriesStore(dispatcher)
    private val music = NavigationMusicStore(dispatcher, analytics)
    private val fasterRoute = RouteProgressStore(dispatcher)
    private val parking = ParkingReducer(
        dispatcher, proxy<NavigationConfigSource>(), proxy<RoutingResultSource>(), analytics
    )
    private val views = NavigationViewsStore(
        dispatcher, reports, stories, music, fasterRoute, parking, proxy<AvailabilityProvider>()
    )
    /**
     * The event store passed last is a stub holding a default NavigationEventStoreState.
     */
    private val coordinator = NavigationStoreImpl(
        dispatcher, views, reports, stories, music, parking, fasterRoute, analytics,
        object : NavigationEventStore {
            override val state = NavigationEventStoreState()
        }
    )

    init {
        // Registration happens at construction, before any test dispatches, so every store and the
        // coordinator receive each action.
        listOf(reports, stories, music, fasterRoute, parking, views, coordinator).forEach(dispatcher::registerStore)
    }

    @Test
    fun aClickedReportTakesTheBannerSlotUntilItIsHidden() {
        val changes = mutableListOf<Int>()
        dispatcher.addListener { if (it.storeId == coordinator.storeId) changes += it.type }
        // This report carries no banner entity; its sixth argument is null.
        val report = StepReportEntity(
            "cluster-7", "way-1", "1", 0L, 1, null, null, 35.7, 51.4, "camera", 120
        )

        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_MARKER_CLICKED", report))
        // The coordinator records which action now holds the banner slot, and the reports store
        // shows the banner as user-clicked.
        assertEquals("ACTION_NAVIGATION_REPORT_MARKER_CLICKED", coordinator.state.currentlyDisplayedBannerAction)
        assertTrue(reports.state.banner is ShowingReportBannerEntity.UserClicked)
        assertEquals("cluster-7", reports.state.reportId)

        // The hide action carries Unit as its payload; afterwards both the slot and the report
        // banner are empty.
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_HIDE", Unit))
        assertNull(coordinator.state.currentlyDisplayedBannerAction)
        assertNull(reports.state.banner)
        // Two coordinator changes are expected, one for the click and one for the hide.
        assertEquals(listOf(7, 8), changes)
    }

    @Test
    fun aReportReplacedByTheFasterRouteAlertIsLoggedAsClosed() {
        // Unlike the first test, this report carries a ReportBannerEntity, so a report banner is
        // showing when the alert arrives.
        val banner = ReportBannerEntity(5000, "Camera ahead", "speed_camera", "", "", emptyList(), 5000, true, false, true, 3000, false)
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_REPORT_MARKER_CLICKED",
            StepReportEntity("cluster-7", "way-1", "1", 0L, 1, banner, null, 35.7, 51.4, "camera", 120)))
        // A one-leg, one-step route of 900 m, paired with progress at the start of that same 900
        // m.
        val route = DirectionsRoute.fromJson("""{"distance":900.0,"duration":80.0,"legs":[{"distance":900.0,"duration":80.0,
            "steps":[{"distance":900.0,"duration":80.0,"maneuver":{"type":"depart","location":[51.4,35.7]}}]}]}""")
        val progress = RouteProgressEntity("r1", 900.0, 0.0, 900.0, 900.0, false, 10.0, 90.0,
            LegStepEntity("step", 900.0, null), 1.0, RouteLeg.builder().build(), null)
        // Drops the calls logged by the report click, so only those caused by the alert remain.
        logged.clear()

        dispatcher.dispatch(BaladAction("ACTION_FASTER_ROUTE_ALERT_SHOW", Pair(progress, route)))

        assertEquals("ACTION_FASTER_ROUTE_ALERT_SHOW", coordinator.state.currentlyDisplayedBannerAction)
        // Only report and banner tracking calls are kept, and exactly one banner-closed call is
        // expected: the displaced report is logged as closed once and nothing else is tracked for
        // it.
        assertEquals(listOf("trackBannerClosed"), logged.filter { it.startsWith("trackReport") || it.startsWith("trackBanner") })
    }
}
