package app.taxi.action

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.appstate.AppNavigationController
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.core.TaxiPlanGateway
import app.store2.NavigationPresenter
import app.util.ActionLogger
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiPlansTest {

    private val dispatcher = StoreDispatcher.getInstance(object : ActionLogger {
        override fun d(message: String) {}
    }, Handler(Looper.getMainLooper()))

    private val analytics = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(NavigationDataSource::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as NavigationDataSource

    /** What the taxi service answers next. */
    private var answer: Single<List<TaxiPlanEntity>> = Single.never()
    private val gateway = object : TaxiPlanGateway {
        override fun getTaxiPlans(source: LatLngEntity, departure: LatLngEntity) = answer
    }

    @Before
    fun runRxInline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aServiceThatDoesNotRunThereIsToldApartAndPlansAreKeptWhenItDoes() {
        (StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }
            .get(dispatcher) as MutableMap<*, *>).clear()
        val presenter = NavigationPresenter(
            dispatcher, AppNavigationController.getInstance(dispatcher, analytics, "client"), analytics
        )
        dispatcher.registerStore(presenter)
        val changes = mutableListOf<Int>()
        dispatcher.addListener { if (it.storeId == presenter.storeId) changes += it.type }
        val actor = OnlineTaxiActionCreator(dispatcher, gateway, ErrorMapper())
        val trip = RoutingDataEntity(
            RoutingPointEntity.GeoPoint(LatLngEntity(35.70, 51.40)),
            RoutingPointEntity.GeoPoint(LatLngEntity(35.75, 51.45)),
            null, null
        )

        answer = Single.error(ServerException(null, 503))
        actor.requestTaxiPlans(trip)
        assertEquals(listOf(10, 13), changes)
        assertNull(presenter.getTaxiPlans())

        val plan = TaxiPlanEntity()
        answer = Single.just(listOf(plan))
        actor.requestTaxiPlans(trip)
        assertEquals(listOf(10, 13, 10, 11), changes)
        assertEquals(listOf(plan), presenter.getTaxiPlans())
    }
}
