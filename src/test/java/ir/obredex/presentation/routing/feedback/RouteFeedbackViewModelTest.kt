/*
 * Tests the route feedback flow. The view model reads the request and its options from the routing
 * source, lets the user toggle options and write a comment, and submits through
 * `RouteFeedbackPresenter` to the route repository. A good answer also stores a long setting
 * through `AppConfigActor`, and a bad one does not. The repository proxies record their arguments
 * into `sent` and `reviewPrompts` and complete at once.
 */
package ir.obredex.presentation.routing.feedback

import android.app.Application
import android.os.Looper
import androidx.core.util.Pair
import app.component.AppAccessors
import app.core.AppConfigRepository
import app.core.ErrorMapper
import app.core.RouteRepository
import app.mapui.ResourceLocalizedText
import app.store2.RoutingResultSource
import com.google.gson.Gson
import config.AppConfigActor
import feedback.RouteFeedbackPresenter
import io.reactivex.Completable
import ir.obredex.domain.entity.routing.feedback.FeedbackOptionEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteFeedbackViewModelTest {

    private val dispatcher = freshDispatcher()
    private val sent = mutableListOf<UserFeedbackEntity>()
    private val reviewPrompts = mutableListOf<Long>()
    /**
     * The request carries the route id `route-7` and a progress of 80; the response lists two
     * negative options and one positive option. The second test later sets this field to null.
     */
    private var feedbackPair: Pair<FeedbackRequestEntity, RouteFeedBackEntity>? = Pair(
        FeedbackRequestEntity("route-7", "nav-1", "dest-1", 80),
        RouteFeedBackEntity(
            true,
            listOf(FeedbackOptionEntity("n1", "Too much traffic"), FeedbackOptionEntity("n2", "Longer than needed")),
            listOf(FeedbackOptionEntity("p1", "Fast"))
        )
    )

    /**
     * Builds a fresh view model over proxies that read `feedbackPair` on every call, so a later
     * change to the field changes what `loadFeedback` finds.
     */
    private fun viewModel(): RouteFeedbackViewModel {
        val accessors: AppAccessors = proxy { name, _ ->
            if (name == "getTransport") proxy<RoutingResultSource> { getter, _ -> if (getter == "getFeedbackPair") feedbackPair else null } else null
        }
        val routes: RouteRepository = proxy { name, args ->
            if (name == "submitUserFeedback") { sent += args[0] as UserFeedbackEntity; Completable.complete() } else null
        }
        val config: AppConfigRepository = proxy { name, args ->
            if (name == "setLongSettingAsync") { reviewPrompts += args[0] as Long; Completable.complete() } else null
        }
        return RouteFeedbackViewModel(
            ResourceLocalizedText(RuntimeEnvironment.getApplication()), accessors,
            RouteFeedbackPresenter(dispatcher, routes, proxy(), ErrorMapper()), AppConfigActor(dispatcher, config)
        )
    }

    @get:Rule
    val rx = RxInline()

    @Test
    fun aBadRouteAnswerSendsTheTickedOptionsAndTheCommentWithoutAReviewPrompt() {
        val viewModel = viewModel()
        // Going by the two tests, `false` loads the negative options and `true` loads the positive
        // ones.
        viewModel.loadFeedback(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Too much traffic", "Longer than needed"), viewModel.options.value!!.map { it.option.title })

        // Toggling index 1 once enables submit and toggling it again disables it; the third toggle
        // leaves `n2` ticked for the submit.
        viewModel.onOptionToggled(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.submitEnabled.value!!)
        viewModel.onOptionToggled(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.submitEnabled.value!!)
        viewModel.onOptionToggled(1)
        viewModel.onCommentChanged("took the highway")
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.submit()

        // The sent entity is checked through Gson's JSON tree, so these assertions are on its
        // serialized field names.
        val json = Gson().toJsonTree(sent.single()).asJsonObject
        assertEquals("route-7", json["route_id"].asString)
        assertEquals(80, json["route_progress"].asInt)
        assertFalse(json["satisfied"].asBoolean)
        assertEquals("took the highway", json["comment"].asString)
        // Only the ticked option is sent, and it is identified by its id.
        assertEquals(listOf("n2"), json["choices"].asJsonArray.map { it.asJsonObject["id"].asString })
        assertTrue(reviewPrompts.isEmpty())
    }

    @Test
    fun aGoodAnswerAsksForAReviewAndATripWithNothingToRateClosesAtOnce() {
        val viewModel = viewModel()
        viewModel.loadFeedback(true)
        shadowOf(Looper.getMainLooper()).idle()
        // With `true`, only the positive option `p1` is listed.
        assertEquals(listOf("p1"), viewModel.options.value!!.map { it.option.id })
        viewModel.submit()
        assertTrue(Gson().toJsonTree(sent.single()).asJsonObject["satisfied"].asBoolean)
        // The good answer stores exactly one long setting through the config repository.
        assertEquals(1, reviewPrompts.size)

        // With no pair available, loading is expected to raise `noFeedbackEvent` instead of
        // listing any options.
        feedbackPair = null
        viewModel.loadFeedback(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.noFeedbackEvent.value!!)
    }
}
