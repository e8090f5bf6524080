/*
 * Checks that a thumbs-down on a review sends a dislike through the ContributionViewModel proxy.
 * The proxy records the sendReviewFeedback arguments as review id, feedback kind and a flag, and
 * returns a Single that never emits. As a result, no response changes any state after the call.
 * The view model is assembled from a RaldaTiaPresenter over that proxy, plus a PoiDetailsSource
 * proxy that reports the place as a details entity with id "poi-1". Proxies that answer null or
 * empty strings fill the remaining dependencies.
 */
package app.poi.reviews

import action.poi.RaldaTiaPresenter
import android.app.Application
import app.component.AppAccessors
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.UserAccountRepository
import app.mapui.LocalizedText
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.store.PoiStoreState
import app.store2.PoiDetailsSource
import app.store2.PoiReviewsContract
import io.reactivex.Single
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.feedback.ThumbCountEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiReviewsViewModelTest {

    private val dispatcher = freshDispatcher()

    @Test
    fun thumbsDownSendsADislike() {
        val sent = mutableListOf<Triple<String, String, Boolean>>()
        val repository = proxy<ContributionViewModel> { name, args ->
            if (name == "sendReviewFeedback") {
                sent += Triple(args[0] as String, args[1] as String, args[2] as Boolean)
                // A Single that never completes leaves the request pending for the whole test.
                Single.never<RaldaTia>()
            } else null
        }
        val analytics = proxy<NavigationDataSource> { _, _ -> null }
        val actor = RaldaTiaPresenter(dispatcher, repository, ErrorMapper(), analytics, proxy<UserAccountRepository> { _, _ -> null })
        // getPoiLocation gets a default PoiStoreState and getPoi gets a details entity; any other
        // method on the place source returns null.
        val poiStore = proxy<PoiDetailsSource> { name, _ ->
            when (name) {
                "getPoiLocation" -> PoiStoreState()
                "getPoi" -> PoiEntity.Details(id = "poi-1")
                else -> null
            }
        }
        val viewModel = PoiReviewsViewModel(
            proxy<AppAccessors> { _, _ -> null }, proxy<LocalizedText> { _, _ -> "" }, poiStore, actor,
            PoiImageActions(repository, ErrorMapper(), dispatcher),
            ProfilePresenter(dispatcher, proxy { _, _ -> null }, proxy { _, _ -> null }, ErrorMapper()),
            proxy<PoiReviewsContract> { _, _ -> null }, analytics
        )
        // Four up and one down, with both boolean flags false.
        val noFeedback = ThumbsFeedbackEntity(ThumbCountEntity(4, false), ThumbCountEntity(1, false))
        // The review has id "review-9" and the counts above; its other optional fields are left
        // empty.
        val review = RaldaTia("review-9", 4f, "Nice", null, null, null, null, noFeedback, null, false, null)

        // A like goes out from the reviews page of the started app (ContributeJobsTest); a dislike is its other branch.
        viewModel.submitThumbsDown(review)

        // Exactly one call is expected, with the review id, the kind "dislike" and false as its
        // third argument.
        assertEquals(listOf(Triple("review-9", "dislike", false)), sent)
    }
}
