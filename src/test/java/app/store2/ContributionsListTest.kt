/*
 * Tests contributions paging through a real ContributeStore and ContributionsActor. A fake API
 * serves two fixed pages. Loading page 1 and then page 2 of the same list must join them in order.
 * Leaving for a place must empty the list but keep its position. A second test checks that copying
 * a review contribution keeps its subtype.
 */
package app.store2

import android.app.Application
import app.core.ContributionsApi
import app.core.NavigationDataSource
import contribute.ContributionsActor
import io.reactivex.Single
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionStatus
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.RaldaTia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import org.junit.Rule
import testing.RxInline

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContributionsListTest {

    private val dispatcher = freshDispatcher()

    /**
     * Only the id and the place name differ; the status is "accepted" and the type is
     * "poi_review".
     */
    private fun contribution(id: String) = Contribution(
        id, "place $id", null, ContributionStatus("accepted", null, null), null, "poi_review",
        null, null, null, null, null
    )

    /** The server's pages of the "all" list by page number. */
    private val pages = mapOf(
        1 to ContributionsPaginatedEntity(PaginationData(1, 2), listOf(contribution("a"), contribution("b"))),
        2 to ContributionsPaginatedEntity(PaginationData(2, null), listOf(contribution("c")))
    )

    @get:Rule
    val rx = RxInline()

    @Test
    fun aLaterPageOfTheSameListIsAppendedAndLeavingForAPlaceKeepsOnlyThePosition() {
        val store = ContributeStore(dispatcher)
        dispatcher.registerStore(store)
        // The second argument is the page number; getValue throws for any page other than 1 or 2.
        val api = proxy<ContributionsApi> { name, args ->
            if (name == "fetchContributions") Single.just(pages.getValue(args[1] as Int)) else null
        }
        val actor = ContributionsActor(
            dispatcher, api, proxy<UserAccountStore>(), store,
            proxy<NavigationDataSource>()
        )

        actor.loadContributions("all", 1)
        actor.loadContributions("all", 2)
        // Page 2 of the same "all" list is added after page 1, giving a, b and c.
        assertEquals(listOf("a", "b", "c"), store.contributionsResult!!.first.map { it.id })

        // exitToPoi(2) stores 2 as totalCount and empties the result list.
        actor.exitToPoi(2)
        assertEquals(2, store.totalCount)
        assertTrue(store.contributionsResult!!.first.isEmpty())
    }

    @Test
    fun aReviewCopiedWithOtherImagesStaysAReview() {
        val review = CommentContribution("r", "Cafe", null, ContributionStatus("accepted", null, null), null, "poi_review",
            null, null, RaldaTia("r", 4f, "Nice", null, null, null, null, null, null, true, null), null, null)
        val images = listOf(ImageEntity("img-1", "full", "preview"))

        // copy is called on a CommentContribution, so the copy keeps that type and takes the new
        // images.
        val copy = review.copy(images = images)
        assertTrue(copy is CommentContribution)
        assertEquals(images, copy.images)
        // A copy with no changes is equal to the original.
        assertEquals(review, review.copy())
    }
}
