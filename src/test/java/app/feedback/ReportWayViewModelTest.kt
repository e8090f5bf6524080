/*
 * Checks that ReportWayViewModel sends road feedback for a point picked on the map and reports the
 * result. openSheet dispatches ACTION_SHOW_MAP_FEEDBACK into MapFeedbackStore and then builds the
 * view model on proxies. The accessors forward listener calls to the test dispatcher and hand out
 * a routing source with a fixed navigation detail. The repository records each submitted
 * FeedbackEntity and returns answer.
 */
package app.feedback

import action.StoreAction
import android.app.Application
import android.os.Looper
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.ErrorMapper
import app.core.RouteRepository
import app.core.StoreListener
import app.store2.MapFeedbackStore
import app.store2.RoutingResultSource
import com.google.gson.Gson
import feedback.RouteFeedbackPresenter
import io.reactivex.Completable
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import navigation.PointNavigationInfoAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportWayViewModelTest {

    private val dispatcher = freshDispatcher()
    /**
     * The store is registered as it is built, so it sees the first dispatch in openSheet.
     */
    private val store = MapFeedbackStore(dispatcher).also { dispatcher.registerStore(it) }
    private val detail = PointNavigationDetailEntity("poi-1", 1200.0, 300.0, "Valiasr street", 60.0)
    private val sent = mutableListOf<FeedbackEntity>()
    /**
     * The Completable returned to every submit: complete by default, and replaced by an error in
     * the failure test.
     */
    private var answer: Completable = Completable.complete()

    /**
     * Listener calls go to the real dispatcher, so the view model hears store changes.
     * getTransport yields a source whose getNavigationDetail returns detail. The other getters
     * return proxies that answer null.
     */
    private val accessors: AppAccessors = proxy { name, args ->
        when (name) {
            "addListener" -> dispatcher.addListener(args[0] as StoreListener)
            "removeListener" -> dispatcher.removeListener(args[0] as StoreListener)
            "getTransport" -> proxy<RoutingResultSource> { getter, _ -> if (getter == "getNavigationDetail") detail else null }
            "getConfig" -> proxy<AppStateStore> { _, _ -> null }
            "getCache" -> proxy<app.store2.LocationSnapshot> { _, _ -> null }
            else -> null
        }
    }

    /**
     * Any other repository call returns null.
     */
    private val repository: RouteRepository = proxy { name, args ->
        if (name == "submitFeedback") {
            sent += args[0] as FeedbackEntity
            answer
        } else null
    }

    @get:Rule
    val rx = RxInline()

    private fun openSheet(): ReportWayViewModel {
        // Picks latitude 35.7 and longitude 51.4; the later asserts read these values back.
        dispatcher.dispatch(StoreAction("ACTION_SHOW_MAP_FEEDBACK", PickedLatLngEntity(35.7, 51.4, 1200.0, 15.0, null)))
        shadowOf(Looper.getMainLooper()).idle()
        // The view model is built only after the action has been handled, so it starts from a
        // store that already holds the picked point.
        return ReportWayViewModel(
            accessors, store, RouteFeedbackPresenter(dispatcher, repository, proxy(), ErrorMapper()),
            PointNavigationInfoAction(proxy(), ErrorMapper(), dispatcher)
        )
    }

    @Test
    fun aWrongNameReportOfThePickedPointIsSentAndClosesTheSheet() {
        val viewModel = openSheet()
        assertSame(detail, viewModel.pointNavigationDetailLiveData.value)
        assertEquals(35.7, viewModel.pickedLatLngLiveData.value!!.latitude, 0.0)

        viewModel.reportWrongName("Enghelab street", "renamed last year")
        shadowOf(Looper.getMainLooper()).idle()

        // Gson turns the sent entity into JSON, so the fields are checked under their serialized
        // names.
        val json = Gson().toJsonTree(sent.single()).asJsonObject
        assertEquals("road_issue", json["type"].asString)
        assertEquals("wrong_name", json["detailType"].asString)
        assertEquals("Enghelab street", json["detailData"].asJsonObject["name"].asString)
        // The longitude comes from the picked point, not from the navigation detail.
        assertEquals(51.4, json["longitude"].asDouble, 0.0)
        assertFalse(viewModel.loadingLiveData.value!!)
        assertNull(viewModel.errorMessageLiveData.value)
    }

    @Test
    fun aFailedReportStopsLoadingAndShowsTheErrorWhileTheSheetStays() {
        // Every submit now fails with this message, which the view model must show unchanged.
        answer = Completable.error(BaladException("server down"))
        val viewModel = openSheet()

        viewModel.reportTurnRestriction(isRight = true, isLeft = false, comment = null)
        shadowOf(Looper.getMainLooper()).idle()

        // The report is still sent exactly once even though it fails.
        val json = Gson().toJsonTree(sent.single()).asJsonObject
        assertEquals("turn_restriction", json["detailType"].asString)
        assertFalse(viewModel.loadingLiveData.value!!)
        assertEquals("server down", viewModel.errorMessageLiveData.value)
    }
}
