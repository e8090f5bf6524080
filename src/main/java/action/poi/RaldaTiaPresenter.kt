/*
 * Turns review-screen requests for a point of interest into BaladAction dispatches and background
 * repository calls. Each remote call runs on the io scheduler, delivers on the Android main
 * thread, and reports its outcome by dispatching a success or error action, often after mapping
 * the error through ErrorMapper. Like and dislike first dispatch counts computed locally by
 * toggleFeedbackCounts, then send the feedback. Image uploads dispatch a pending list, upload each
 * path through uploadSingleImage, which dispatches per-image results, and register their
 * subscription with a CompositeDisposable supplied by the caller.
 */
package action.poi

import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.action.BaladAction
import app.action.BaseActor
import androidx.core.util.Pair
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.core.UserAccountRepository
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.SubmitReviewEntity
import ir.obredex.domain.entity.poi.feedback.ThumbCountEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

class RaldaTiaPresenter(
    dispatcher: StoreDispatcher,
    private val poiRepository: ContributionViewModel,
    private val domainErrorMapper: ErrorMapper,
    private val analyticsManager: NavigationDataSource,
    private val userAccountRepository: UserAccountRepository
) : BaseActor(dispatcher) {

    /**
     * No loading action is dispatched first, so only the received or error action follows this
     * call.
     */
    fun loadReportReasons() {
        poiRepository.getReportReviewReasons()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<ReportReasonEntity>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(reportImageCauses: List<ReportReasonEntity>) {
                    dispatch(BaladAction("ACTION_POI_REPORT_REVIEW_CAUSES_RECEIVED", reportImageCauses))
                }

                // Errors here are mapped through toBaladException, whereas the feedback and delete
                // callbacks dispatch the raw Throwable.
                override fun onError(exception: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_REPORT_REVIEW_CAUSES_ERROR",
                            domainErrorMapper.toBaladException(exception)
                        )
                    )
                }
            })
    }

    /**
     * Only dispatches the id; no repository call or disposal of a running upload happens here.
     */
    fun deleteReviewImage(deletableId: String) {
        dispatch(BaladAction("ACTION_POI_DELETE_REVIEW_IMAGES_TO_UPLOAD", deletableId))
    }

    /**
     * Like is passed as the primary side, so result.first is the new like count and result.second
     * the new dislike count.
     */
    fun likeReview(currentThumbsFeedback: ThumbsFeedbackEntity, reviewId: String) {
        val result = toggleFeedbackCounts(
            currentThumbsFeedback.likeEntity,
            currentThumbsFeedback.dislikeEntity
        )
        // The updated counts are dispatched before the request is sent; for example, like
        // 10/unmarked with dislike 3/marked dispatches like 11/marked and dislike 2/unmarked.
        dispatch(
            BaladAction(
                "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER",
                (reviewId to ThumbsFeedbackEntity(
                    result.first,
                    result.second,
                    currentThumbsFeedback
                ))
            )
        )
        // result.third tells the repository whether the user is withdrawing an existing like
        // rather than adding one.
        submitFeedback(reviewId, "like", result.third)
    }

    /**
     * The sides are swapped relative to likeReview, so result.first is the new dislike count.
     */
    fun dislikeReview(currentThumbsFeedback: ThumbsFeedbackEntity, reviewId: String) {
        val result = toggleFeedbackCounts(
            currentThumbsFeedback.dislikeEntity,
            currentThumbsFeedback.likeEntity
        )
        // result.second and result.first are swapped back here so ThumbsFeedbackEntity still gets
        // the like count first and the dislike count second.
        dispatch(
            BaladAction(
                "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER",
                (reviewId to ThumbsFeedbackEntity(
                    result.second,
                    result.first,
                    currentThumbsFeedback
                ))
            )
        )
        submitFeedback(reviewId, "dislike", result.third)
    }

    // Returns the updated counts and whether the user's existing feedback is being withdrawn
    private fun toggleFeedbackCounts(
        feedback: ThumbCountEntity,
        otherFeedback: ThumbCountEntity
    ): Triple<ThumbCountEntity, ThumbCountEntity, Boolean> {
        // isRemoval is a val assigned in exactly one branch, so the compiler checks that every
        // path sets it once.
        val isRemoval: Boolean
        var otherFeedbackResult = otherFeedback

        // If the user had not marked this side, its count rises by one and becomes marked;
        // otherwise, its count falls by one and becomes unmarked, e.g. 6/marked becomes
        // 5/unmarked.
        val feedbackResult =
            if (!feedback.userFeedback) {
                isRemoval = false
                // The other side loses a vote only when the user had marked it, so switching moves
                // one vote: this 5/unmarked with other 2/marked gives 6/marked and 1/unmarked.
                if (otherFeedback.userFeedback) {
                    otherFeedbackResult = ThumbCountEntity(
                        otherFeedback.count - 1,
                        false
                    )
                }
                ThumbCountEntity(
                    feedback.count + 1,
                    true
                )
            } else {
                // Withdrawing leaves the other side untouched, so 4/marked with other 0/unmarked
                // gives 3/unmarked and 0/unmarked.
                isRemoval = true
                ThumbCountEntity(
                    feedback.count - 1,
                    false
                )
            }
        return Triple(feedbackResult, otherFeedbackResult, isRemoval)
    }

    /**
     * Callers in this class pass only "like" or "dislike" as type.
     */
    private fun submitFeedback(reviewId: String, @ThumbsFeedbackEntity.Type type: String, isRemoval: Boolean) {
        poiRepository.sendReviewFeedback(reviewId, type, isRemoval)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RaldaTia> {
                override fun onSuccess(raldaTia: RaldaTia) {
                    dispatch(BaladAction("ACTION_FEEDBACK_TO_POI_REVIEW_SUCCESS", raldaTia))
                }

                override fun onSubscribe(d: Disposable) {
                }

                // The error is paired with reviewId so the handler can tell which review's
                // feedback failed.
                override fun onError(error: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_FEEDBACK_TO_POI_REVIEW_ERROR",
                            reviewId to error
                        )
                    )
                }
            })
    }

    /**
     * Analytics is logged before the request starts, so a report is counted even if the request
     * fails.
     */
    fun reportReview(reviewId: String, reasonSlug: String, comment: String?) {
        analyticsManager.logReportReview()
        poiRepository.reportReview(reviewId, reasonSlug, comment)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    // Success carries a null payload, since the Completable returns no data.
                    dispatch(BaladAction("ACTION_POI_REPORT_REVIEW_SUCCESS", null))
                }

                override fun onError(exception: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_REPORT_REVIEW_ERROR",
                            domainErrorMapper.toBaladException(exception)
                        )
                    )
                }
            })
    }

    fun loadReviews(poiId: String, sort: String?, page: Int) {
        // Loading is dispatched before the request is created, so it always comes before the
        // received or error action.
        dispatch(BaladAction("ACTION_POI_REVIEWS_LOADING", null))

        // sort and page are passed through unchanged; this method keeps no paging state.
        poiRepository.getPoiReviews(poiId, sort, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiReviewsEntity> {
                override fun onSuccess(poiReviewsEntity: PoiReviewsEntity) {
                    // The result is paired with poiId so the handler knows which POI the page of
                    // reviews belongs to.
                    dispatch(BaladAction("ACTION_POI_REVIEWS_RECEIVED", Pair(poiId, poiReviewsEntity)))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(ex: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_REVIEWS_ERROR",
                            domainErrorMapper.toBaladException(ex)
                        )
                    )
                }
            })
    }

    /**
     * Navigation only: the triple is dispatched with no repository call, and a missing rating or
     * review stays null.
     */
    fun goToContributeMore(poiEntity: PoiEntity, rating: Int?, raldaTia: RaldaTia? = null) {
        dispatch(
            BaladAction(
                "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE",
                Triple(poiEntity, rating, raldaTia)
            )
        )
    }

    /**
     * Uses the same action as goToSubmitReview but always with a null rating, so the payload is
     * (poiEntity, null, withComment).
     */
    fun goToSubmitReviewWithComment(poiEntity: PoiEntity, withComment: RaldaTia) {
        dispatch(
            BaladAction(
                "ACTION_GO_TO_POI_SUBMIT_REVIEW",
                Triple(poiEntity, null, withComment)
            )
        )
    }

    fun goToSubmitReview(poiEntity: PoiEntity, rating: Int?, raldaTia: RaldaTia? = null) {
        dispatch(BaladAction("ACTION_GO_TO_POI_SUBMIT_REVIEW", Triple(poiEntity, rating, raldaTia)))
    }

    /**
     * Unlike deleteReview, this call returns updated PoiEntity.Details and dispatches them on
     * success.
     */
    fun deleteReviewWithResponse(reviewId: String) {
        analyticsManager.logDeleteReview()
        poiRepository.deleteReviewWithResponse(reviewId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {
                    // The raw Throwable is dispatched without going through domainErrorMapper.
                    dispatch(BaladAction("ACTION_DELETE_REVIEW_WITH_RESPONSE_ERROR", error))
                }

                override fun onSuccess(poiDetails: PoiEntity.Details) {
                    dispatch(BaladAction("ACTION_DELETE_REVIEW_WITH_RESPONSE_SUCCESS", poiDetails))
                }

            })
    }

    fun deleteReview(id: String) {
        analyticsManager.logDeleteReview()
        poiRepository.deleteReview(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.CompletableObserver {
                override fun onComplete() {
                    // Success carries the deleted id, because the Completable delivers no data.
                    dispatch(BaladAction("ACTION_REVIEW_DELETE_SUCCESS", id))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_REVIEW_DELETE_ERROR", e))
                }
            })
    }

    fun addReviewImages(imagePaths: List<String>, compositeDisposable: CompositeDisposable) {
        // Each path becomes a PreUploadImage with 1 as its second argument, and the list is
        // dispatched before any upload begins.
        val action = imagePaths.map {
            PreUploadImage(
                it,
                1
            )
        }
        dispatch(BaladAction("ACTION_POI_ADD_REVIEW_IMAGES_TO_UPLOAD", action))
        // flatMap subscribes to every path's upload without waiting for earlier ones, so results
        // may arrive out of order; since uploadSingleImage replaces failures with an empty stream,
        // one failed upload does not end the others or the merged stream. With an empty list the
        // stream completes at once and nothing is deleted.
        Observable.fromIterable(imagePaths)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { path -> uploadSingleImage(path) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                FileCleanupObserver(
                    imagePaths,
                    compositeDisposable
                )
            )
    }

    fun submitReview(
        poiId: String,
        rate: Float,
        comment: String?,
        photoTokens: List<String>
    ) {
        // Loading is dispatched before the SubmitReviewEntity is built and sent, so it always
        // precedes the done or error action.
        dispatch(BaladAction("ACTION_POI_SUBMIT_REVIEW_LOADING", null))
        // A null comment (a rating-only review) is sent as an empty comment.
        val submission =
            SubmitReviewEntity(
                poiId,
                rate,
                comment.orEmpty(),
                photoTokens
            )
        poiRepository.submitReview(submission)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(poiEntity: PoiEntity.Details) {
                    // The analytics event uses the id from the returned details and is logged
                    // before the done action is dispatched.
                    analyticsManager.logReviewSubmitted(poiEntity.id)
                    dispatch(BaladAction("ACTION_POI_SUBMIT_REVIEW_DONE", poiEntity))
                }

                override fun onError(ex: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_SUBMIT_REVIEW_ERROR",
                            domainErrorMapper.toBaladException(ex)
                        )
                    )
                }
            })
    }

    fun resetReviewImages() {
        // Only dispatches; no upload is cancelled and no file is deleted here.
        dispatch(BaladAction("ACTION_RESET_REVIEW_IMAGES_TO_UPLOAD", null))
    }

    /**
     * The Single becomes an Observable so that a failure can be replaced by an empty stream after
     * dispatching an error paired with the path; doOnNext comes after that handler, so the
     * uploaded action fires only for a real ImageEntity. No scheduler is set here; each caller
     * chooses them.
     */
    private fun uploadSingleImage(imgPath: String) =
        poiRepository.uploadReviewImage(imgPath)
            .toObservable()
            .onErrorResumeNext { throwable: Throwable ->
                dispatch(
                    BaladAction(
                        "ACTION_REVIEW_IMAGE_UPLOAD_ERROR",
                        imgPath to domainErrorMapper.toBaladException(throwable)
                    )
                )
                // An empty Observable completes with no items, so a failed image ends only its own
                // stream and the callers' observers see completion instead of an error.
                Observable.empty<ImageEntity>()
            }
            .doOnNext { imageEntity -> dispatch(BaladAction("ACTION_REVIEW_IMAGE_UPLOADED", imgPath to imageEntity)) }

    /**
     * Dispatches the retry marker first, then reuses uploadSingleImage for the one path; results
     * reach the store only through that method's actions, and the observer here deletes no file.
     */
    fun retryImageUpload(path: String, compositeDisposable: CompositeDisposable) {
        dispatch(BaladAction("ACTION_REVIEW_RETRY_UPLOAD_IMAGE", path))
        uploadSingleImage(path)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CompositeDisposableObserver(compositeDisposable))
    }
}
