/*
 * Keeps the review screens' state in one RaldaTiaStoreState value that handleAction and
 * replaceImage replace by copy, sending a numeric change code through notifyChange for each
 * outcome. Reviews build up across pages. The review being written carries a rating, an earlier
 * review and a list of images whose entries are swapped as upload actions arrive. Delete and
 * feedback actions edit the held review list. poi and reviewsCache use !!, so they throw until the
 * submit page has opened or a reviews page has arrived.
 */
package app.store2

import androidx.core.util.Pair
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.RaldaTiaStoreState
import app.util.withItemAt
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

/**
 * Holds the reviews of the POI on screen page by page, the review the user is writing with its
 * images, and the reasons offered for reporting a review. Each change has its own code, read by
 * the reviews, review submit and report screens.
 */
class PoiReviewsStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 5700), PoiReviewsContract {

    /**
     * The setter is private, so only this class swaps the state.
     */
    override var state = RaldaTiaStoreState()
        private set

    /**
     * Tokens of the images already uploaded for the review being written.
     */
    override val tags: List<String>
        get() = state.raldaTiaImages.filterIsInstance<ImageEntity>().map { it.id }

    /**
     * Gives an empty list in place of null reasons.
     */
    override val reportReasons: List<ReportReasonEntity>
        get() = state.reportReviewReasons ?: emptyList()

    /**
     * The POI whose review is being written; set when the submit page opens.
     */
    override val poi: PoiEntity
        get() = state.poiEntityForExternalReview!!

    /**
     * The first part of the pair stored when the submit page opens; null when no rating came with
     * it.
     */
    override val rating: Float?
        get() = state.submittingRateToReview.first

    override val error: BaladException?
        get() = state.error

    /**
     * Holds only the last pair received. After paging it carries the last page's data, while the
     * reviews built up across pages are in state.poiReviews.
     */
    override val reviewsCache: Pair<String, PoiReviewsEntity>
        get() = state.poiReviewsResponsePair!!

    /**
     * The user's own review as last submitted.
     */
    override val latestReview: RaldaTia?
        get() = state.selectedRaldaTia

    /**
     * The user's earlier review, edited on the submit page.
     */
    override val userReview: RaldaTia?
        get() = state.submittingRateToReview.second

    /**
     * Holds PreUploadImage entries and the images that replaced them once uploaded; tags keeps
     * only the ImageEntity ones.
     */
    override val images: List<BaladImage>
        get() = state.raldaTiaImages

    /**
     * Payloads are cast to their expected types without checks, and unknown action types leave
     * state alone and send no code.
     */
    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_POI_REPORT_REVIEW_CAUSES_RECEIVED" -> {
                state = state.copy(reportReviewReasons = action.payload as List<ReportReasonEntity>)
                notifyChange(1)
            }
            "ACTION_POI_REPORT_REVIEW_CAUSES_ERROR" -> {
                state = state.copy(error = action.payload as BaladException)
                notifyChange(2)
            }
            "ACTION_POI_REPORT_REVIEW_SUCCESS" -> notifyChange(3)
            "ACTION_POI_REPORT_REVIEW_ERROR" -> {
                state = state.copy(error = action.payload as BaladException)
                notifyChange(4)
            }
            "ACTION_POI_REVIEWS_LOADING" -> notifyChange(10)
            "ACTION_POI_REVIEWS_RECEIVED" -> {
                // An androidx Pair whose first is a String that reviewsCache hands back unchanged.
                // Its second must be non-null, or the !! below throws.
                val response = action.payload as Pair<String, PoiReviewsEntity>
                // A first page replaces the reviews of an earlier POI; later pages are added.
                val reviewsEntity: PoiReviewsEntity = response.second!!
                val page = reviewsEntity.poiReviews
                // With pages of 10, page 1 holds 10 reviews and page 2 raises the list to 20. A
                // page numbered 0 or 1 starts the list over.
                val reviews = if (reviewsEntity.paginationData.currentPage <= 1) page
                else (state.poiReviews ?: emptyList()) + page
                state = state.copy(poiReviewsResponsePair = response, poiReviews = reviews)
                notifyChange(8)
            }
            "ACTION_POI_REVIEWS_ERROR" -> {
                state = state.copy(error = action.payload as BaladException)
                notifyChange(9)
            }
            "ACTION_GO_TO_POI_SUBMIT_REVIEW", "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE" -> {
                // A Triple of the POI, a rating as any Number or null, and an earlier review. A
                // third value that is not a RaldaTia becomes null.
                val (poiEntity, rating, review) = action.payload as Triple<*, *, *>
                // Opening the submit page drops images left from an earlier draft.
                state = state.copy(
                    poiEntityForExternalReview = poiEntity as PoiEntity,
                    submittingRateToReview = (rating as Number?)?.toFloat() to (review as? RaldaTia),
                    raldaTiaImages = emptyList()
                )
                notifyChange(0)
            }
            "ACTION_POI_SUBMIT_REVIEW_LOADING" -> notifyChange(11)
            "ACTION_POI_SUBMIT_REVIEW_DONE" -> {
                // Only a PoiEntity.Details carries the user's review; any other POI sets
                // selectedRaldaTia to null.
                val poiEntity = action.payload as PoiEntity
                state = state.copy(
                    poiEntityForExternalReview = poiEntity,
                    selectedRaldaTia = (poiEntity as? PoiEntity.Details)?.userReview,
                    raldaTiaImages = emptyList()
                )
                notifyChange(7)
            }
            "ACTION_POI_SUBMIT_REVIEW_ERROR" -> {
                state = state.copy(error = action.payload as BaladException)
                notifyChange(12)
            }
            "ACTION_POI_ADD_REVIEW_IMAGES_TO_UPLOAD" -> {
                // The cast binds tighter than the plus, so the new images are appended after those
                // already held.
                state = state.copy(raldaTiaImages = state.raldaTiaImages + action.payload as List<PreUploadImage>)
                notifyChange(13)
            }
            "ACTION_POI_DELETE_REVIEW_IMAGES_TO_UPLOAD" -> {
                val imageId = action.payload as String
                // An id that is not in the list changes nothing, yet code 13 is still sent.
                state = state.copy(raldaTiaImages = state.raldaTiaImages.filter { it.getGeneralId() != imageId })
                notifyChange(13)
            }
            "ACTION_RESET_REVIEW_IMAGES_TO_UPLOAD" -> {
                state = state.copy(raldaTiaImages = emptyList())
                notifyChange(13)
            }
            "ACTION_REVIEW_IMAGE_UPLOADED" -> {
                val (path, image) = action.payload as kotlin.Pair<*, *>
                // The pair's first is the path that the image was queued under, and its second is
                // the uploaded image that takes its place.
                replaceImage(path as String) { image as BaladImage }
            }
            "ACTION_REVIEW_IMAGE_UPLOAD_ERROR" -> {
                // Status 2 marks a failed upload, and a retry sets 1 again.
                val (path, _) = action.payload as kotlin.Pair<*, *>
                // The entry found must still be a PreUploadImage, or the cast throws.
                replaceImage(path as String) { (it as PreUploadImage).copy(uploadStatus = 2) }
            }
            "ACTION_REVIEW_RETRY_UPLOAD_IMAGE" -> {
                replaceImage(action.payload as String) { (it as PreUploadImage).copy(uploadStatus = 1) }
            }
            "ACTION_REVIEW_DELETE_SUCCESS" -> {
                val reviewId = action.payload as String
                // Drops the review from the loaded list and clears the user's own review if it is
                // the one deleted. A null list stays null.
                state = state.copy(
                    poiReviews = state.poiReviews?.filter { it.id != reviewId },
                    selectedRaldaTia = state.selectedRaldaTia?.takeIf { it.id != reviewId }
                )
                notifyChange(15)
            }
            "ACTION_DELETE_REVIEW_WITH_RESPONSE_SUCCESS" -> {
                val poiEntity = action.payload as PoiEntity
                // Unlike the plain delete, the list is not filtered, and the user's review comes
                // from the returned POI.
                state = state.copy(
                    poiEntityForExternalReview = poiEntity,
                    selectedRaldaTia = (poiEntity as? PoiEntity.Details)?.userReview
                )
                notifyChange(15)
            }
            // A like or dislike shows in the list before the server answers.
            "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER" -> {
                val (reviewId, feedback) = action.payload as kotlin.Pair<String, ThumbsFeedbackEntity>
                // Only the review with that id takes the new feedback; the others, and a null
                // list, are kept.
                state = state.copy(poiReviews = state.poiReviews?.map { if (it.id == reviewId) it.copy(feedbackEntity = feedback) else it })
                notifyChange(14)
            }
            "ACTION_REVIEW_DELETE_ERROR", "ACTION_DELETE_REVIEW_WITH_RESPONSE_ERROR" -> {
                // A payload that is not a BaladException must be a Throwable, whose message is
                // wrapped in a new BaladException; any other payload makes the cast throw.
                state = state.copy(error = action.payload as? BaladException ?: BaladException((action.payload as Throwable).message))
                notifyChange(6)
            }
        }
    }

    /**
     * An image no longer in the list, such as one removed while it uploaded, is left out.
     */
    private fun replaceImage(path: String, replacement: (BaladImage) -> BaladImage) {
        // Matches on getGeneralId, so only the first entry queued under that path is replaced.
        val index = state.raldaTiaImages.indexOfFirst { it.getGeneralId() == path }
        if (index < 0) return
        // withItemAt puts the replacement at the found index, and code 13 follows as for every
        // other image change.
        state = state.copy(
            raldaTiaImages = state.raldaTiaImages.withItemAt(index, replacement(state.raldaTiaImages[index]))
        )
        notifyChange(13)
    }
}
