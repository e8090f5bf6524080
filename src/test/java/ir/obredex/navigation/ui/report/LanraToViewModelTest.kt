/*
 * Checks that the report view model turns the banner in the report state into a questionnaire, an
 * action banner or a hidden banner, and that each panel tap restarts its dismiss timer. The test
 * replaces `reportState`, then announces a store change through the dispatcher and drains the main
 * looper so the posted update reaches the LiveData. The actor and the view model both read the
 * state through `reportStore`, so the state must be set before the notification is sent.
 */
package ir.obredex.navigation.ui.report

import android.app.Application
import android.os.Looper
import app.core.NavigationConfigSource
import app.store.LanraToState
import app.store2.LanraToStateProvider
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import navigation.report.LanraToActor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import testing.accessors
import testing.freshDispatcher
import testing.proxy
import testing.inlineScope

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanraToViewModelTest {

    private val dispatcher = freshDispatcher()

    /**
     * Only the last argument varies between calls. Per the first test's assertions, it decides
     * whether the banner opens as a questionnaire or as an action banner.
     */
    private fun banner(askInstantly: Boolean) = ReportBannerEntity(
        5000, "Camera ahead", "speed_camera", "", "", emptyList(), 5000, true, false, true, 3000, askInstantly
    )

    private var reportState = LanraToState()
    /**
     * A getter, not a stored value: each read returns the current `reportState`, so `show` can
     * swap the state without rebuilding the view model or the actor.
     */
    private val reportStore = object : LanraToStateProvider {
        override val state get() = reportState
    }

    private val viewModel = LanraToViewModel(
        proxy(), accessors(dispatcher),
        LanraToActor(dispatcher, proxy(), reportStore, proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), inlineScope),
        reportStore, proxy(), proxy(), proxy(), proxy()
    )

    /**
     * Wraps the banner in a user-clicked step report and publishes it as the new state. It then
     * notifies the dispatcher and idles the main looper, so `viewModel.banner` holds the result
     * before the caller asserts.
     */
    private fun show(banner: ReportBannerEntity) {
        reportState = LanraToState(
            banner = ShowingReportBannerEntity.UserClicked(
                StepReportEntity("c1", "w1", "f", 0, 1, banner, null, 35.7, 51.4, "speed_camera", 100)
            )
        )
        dispatcher.notifyStoreChanged(StoreChangeEvent(8800, 5))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReportBannerIsAskedAtOnceOrShownWithItsActionsAndThenHidden() {
        val question = banner(askInstantly = true)
        show(question)
        assertEquals(ReportBannerState.Questionnaire(question), viewModel.banner.value)

        val action = banner(askInstantly = false)
        show(action)
        assertEquals(ReportBannerState.Action(action), viewModel.banner.value)

        // The state is left as it is and only a change event with a different second value is
        // sent; the test expects it to hide the banner and reset the distance to 0.0.
        dispatcher.notifyStoreChanged(StoreChangeEvent(8800, 8))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ReportBannerState.Hidden, viewModel.banner.value)
        assertEquals(0.0, viewModel.distance.value!!, 0.0)
    }

    @Test
    fun aSecondPanelTapRestartsTheDismissTimer() {
        // A separate view model whose config proxy answers only `getRefreshIntervalMillis`, with
        // 10 000 ms. That is the dismiss delay the timeline below measures.
        val model = LanraToViewModel(
            proxy(), accessors(dispatcher),
            LanraToActor(dispatcher, proxy(), reportStore, proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), inlineScope),
            reportStore, proxy(), proxy(), proxy(),
            proxy<NavigationConfigSource> { name, _ -> if (name == "getRefreshIntervalMillis") 10_000L else null }
        )
        var dismissed = 0
        model.dismiss.observeForever { dismissed++ }
        val looper = shadowOf(Looper.getMainLooper())

        model.onPanelButtonClick()
        looper.idleFor(6, TimeUnit.SECONDS)
        model.onPanelButtonClick()
        // The first tap's 10 s have passed; the panel of the second tap stays.
        looper.idleFor(6, TimeUnit.SECONDS)
        assertEquals(0, dismissed)

        // Timeline: the first tap is at 0 s, the second at 6 s, and the check above runs at 12 s.
        // At 17 s the second tap's deadline of 6 + 10 = 16 s has passed, so exactly one dismiss is
        // expected, and the first tap's restarted timer adds none.
        looper.idleFor(5, TimeUnit.SECONDS)
        assertEquals(1, dismissed)
    }
}
