/*
 * Checks OnlineTaxiViewModel's taxi-plan fetch, first against a failing service answer and then
 * against a successful one. The gateway hands back whatever the answer field holds when it is
 * called. The accessors proxy maps getTransport to the presenter and forwards listener add and
 * remove to the dispatcher. Origin and destination are set manually first so the presenter holds
 * both ends before any fetch.
 */
package app.taxi.action

import android.app.Application
import android.os.Looper
import app.appstate.AppNavigationController
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.TaxiPlanGateway
import app.core.StoreListener
import app.component.AppAccessors
import app.action.BaladAction
import app.taxi.online.OnlineTaxiViewModel
import app.store2.NavigationPresenter
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiPlansTest {

    private val dispatcher = freshDispatcher()

    private val analytics = proxy<NavigationDataSource>()

    /** What the taxi service answers next. */
    private var answer: Single<List<TaxiPlanEntity>> = Single.never()
    private val gateway = object : TaxiPlanGateway {
        // Ignores both coordinates and returns the current answer, so assigning answer between
        // fetches changes the next response.
        override fun getTaxiPlans(source: LatLngEntity, departure: LatLngEntity) = answer
    }

    @get:Rule
    val rx = RxInline()

    @Test
    fun aServiceThatDoesNotRunThereIsToldApartAndPlansReachTheScreenWhenItDoes() {
        val presenter = NavigationPresenter(
            dispatcher, AppNavigationController.getInstance(dispatcher, analytics, "client"), analytics
        )
        dispatcher.registerStore(presenter)
        // Any other accessor call returns null.
        val flux = proxy<AppAccessors> { name, args ->
            when (name) {
                "getTransport" -> presenter
                "addListener" -> dispatcher.addListener(args[0] as StoreListener)
                "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
                else -> null
            }
        }
        val screen = OnlineTaxiViewModel(OnlineTaxiActionCreator(dispatcher, gateway, ErrorMapper()), flux)
        dispatcher.dispatch(BaladAction("ACTION_SET_MANUAL_ORIGIN_AND_DESTINATION", RoutingDataEntity(
            RoutingPointEntity.GeoPoint(LatLngEntity(35.70, 51.40)),
            RoutingPointEntity.GeoPoint(LatLngEntity(35.75, 51.45)),
            null, null
        )))

        // A server error carrying a null first argument and code 503.
        answer = Single.error(ServerException(null, 503))
        screen.fetchTaxiPlans()
        shadowOf(Looper.getMainLooper()).idle()
        // The failure is flagged on the screen, and the presenter holds no plans.
        assertEquals(true, screen.failedData.value)
        assertNull(presenter.getTaxiPlans())

        // A default TaxiPlanEntity. Its list must reach the screen, with loading reset to false.
        val plan = TaxiPlanEntity()
        answer = Single.just(listOf(plan))
        screen.fetchTaxiPlans()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(plan), screen.taxiPlansData.value)
        assertEquals(false, screen.loadingData.value)
    }
}
