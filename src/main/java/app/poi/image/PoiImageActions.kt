/*
 * Turns image-related user actions into store actions and runs the matching repository calls for
 * feedback, deletion and reporting. Selection and click methods only dispatch a payload. Like and
 * dislike first dispatch a locally recomputed thumbs state, then send the feedback to the
 * repository and dispatch its success or failure. The repository calls run on the io scheduler,
 * and their results are dispatched on the Android main thread. Dispatching goes through the
 * StoreDispatcher handed to BaseActor.
 */
package app.poi.image

import app.action.BaseActor
import action.StoreAction
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.StoreDispatcher
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.feedback.ThumbCountEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import io.reactivex.SingleObserver

class PoiImageActions(
	private val poiRepository: ContributionViewModel,
	private val domainErrorMapper: ErrorMapper,
	dispatcher: StoreDispatcher
) : BaseActor(dispatcher) {

	/**
	 * This, onPoiImageClicked and selectReviewImages all dispatch the list with the chosen index
	 * as a Pair and differ only in the action type string.
	 */
	fun selectSingleImage(imageEntities: List<ImageEntity>, selectedImagePosition: Int) {
		dispatch(StoreAction("ACTION_SELECT_SINGLE_IMAGE", Pair(imageEntities, selectedImagePosition)))
	}

	fun onGalleryImageClicked(
		poiToken: String,
		slug: String,
		imagesPaginatedEntity: GalleryImagesPaginatedEntity,
		position: Int
	) {
		dispatch(
			StoreAction(
				"ACTION_GALLERY_IMAGE_CLICKED",
				ImageMetaData(
					poiToken = poiToken,
					imageGalleryType = slug,
					imagesPaginatedEntity = imagesPaginatedEntity,
					position = position
				)
			)
		)
	}

	fun onPoiImageClicked(imageEntities: List<ImageEntity>, selectedImagePosition: Int) {
		dispatch(StoreAction("ACTION_POI_IMAGE_CLICKED", Pair(imageEntities, selectedImagePosition)))
	}

	fun selectReviewImages(imageEntities: List<ImageEntity>, selectedImagePosition: Int) {
		dispatch(StoreAction("ACTION_SELECT_REVIEW_IMAGES", Pair(imageEntities, selectedImagePosition)))
	}

	fun dislikeImage(currentThumbsFeedback: ThumbsFeedbackEntity, imageId: String) {
		// The dislike count is toggled and the like count is the one cleared, so a dislike
		// replaces an existing like.
		val toggledValues = toggleThumbCounts(currentThumbsFeedback.dislikeEntity, currentThumbsFeedback.likeEntity)

		dispatch(
			StoreAction(
				"ACTION_FEEDBACK_TO_IMAGE_TRIGGER",
				Pair(imageId, ThumbsFeedbackEntity(toggledValues.second, toggledValues.first, currentThumbsFeedback))
			)
		)

		// This is sent only after the local state has been dispatched. Its third argument is true
		// when the call withdraws an existing dislike rather than adding one.
		sendImageFeedback(imageId, "dislike", toggledValues.third)
	}

	fun likeImage(currentThumbsFeedback: ThumbsFeedbackEntity, imageId: String) {
		val toggledValues = toggleThumbCounts(currentThumbsFeedback.likeEntity, currentThumbsFeedback.dislikeEntity)

		dispatch(
			StoreAction(
				"ACTION_FEEDBACK_TO_IMAGE_TRIGGER",
				Pair(imageId, ThumbsFeedbackEntity(toggledValues.first, toggledValues.second, currentThumbsFeedback))
			)
		)

		sendImageFeedback(imageId, "like", toggledValues.third)
	}

	private fun sendImageFeedback(imageId: String, @ThumbsFeedbackEntity.Type feedbackType: String, isDelete: Boolean) {
		// The request runs on the io scheduler, and the callbacks run on the main thread, so each
		// dispatch happens there.
		poiRepository.sendImageFeedback(imageId, feedbackType, isDelete).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(object : SingleObserver<ImageEntity> {
				override fun onSuccess(imageEntity: ImageEntity) {
					dispatch(StoreAction("ACTION_FEEDBACK_TO_IMAGE_SUCCESS", imageEntity))
				}

				override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

				override fun onError(error: Throwable) {
					// The failure payload keeps the imageId, so the store can tell which image's
					// pending feedback failed.
					dispatch(StoreAction("ACTION_FEEDBACK_TO_IMAGE_FAILED", Pair(imageId, error)))
				}
			})
	}

	// The third value is true when the user's existing feedback is withdrawn.
	private fun toggleThumbCounts(
		thumbCountToBeToggled: ThumbCountEntity,
		thumbCountToBeZeroed: ThumbCountEntity
	): Triple<ThumbCountEntity, ThumbCountEntity, Boolean> {
		// Suppose the user has not yet given this feedback, with toggled count 5 and the other
		// count 3 holding the user's feedback. The result is (6 with feedback, 2 without, false).
		// If the other count had no user feedback, it would be returned unchanged.
		return if (!thumbCountToBeToggled.userFeedback) {
			val newThumbCountToBeZeroed =
				if (thumbCountToBeZeroed.userFeedback) ThumbCountEntity(thumbCountToBeZeroed.count - 1, false)
				else thumbCountToBeZeroed

			val newThumbCountToBeToggled = ThumbCountEntity(thumbCountToBeToggled.count + 1, true)

			Triple(newThumbCountToBeToggled, newThumbCountToBeZeroed, false)
		} else {
			// Suppose the user's feedback is already on the toggled count, at 6. The result is (5
			// without feedback, other count unchanged, true). The server is then told to delete
			// the feedback.
			val newThumbCountToBeZeroed = ThumbCountEntity(thumbCountToBeToggled.count - 1, false)

			Triple(newThumbCountToBeZeroed, thumbCountToBeZeroed, true)
		}
	}

	fun deleteReviewImage(imageId: String, reviewId: String?) {
		// reviewId may be null. On success, the payload pairs the deleted imageId with the POI
		// details that the repository returns.
		poiRepository.deleteImage(imageId, reviewId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(object : SingleObserver<PoiEntity.Details> {
				override fun onSuccess(poiDetail: PoiEntity.Details) {
					dispatch(StoreAction("ACTION_POI_REVIEW_IMAGE_DELETE_SUCCESS", Pair(imageId, poiDetail)))
				}

				override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

				override fun onError(exception: Throwable) {
					dispatch(StoreAction("ACTION_POI_REVIEW_IMAGE_DELETE_ERROR", exception))
				}
			})
	}

	fun loadReportImageReasons() {
		// On success, the reasons list is dispatched as received, so an empty list is dispatched
		// too.
		poiRepository.loadReportImageReasons().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<ReportReasonEntity>> {
			override fun onSuccess(reportImageReasons: List<ReportReasonEntity>) {
				dispatch(StoreAction("ACTION_POI_REPORT_IMAGE_CAUSES_RECEIVED", reportImageReasons))
			}

			override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

			override fun onError(exception: Throwable) {
				dispatch(StoreAction("ACTION_POI_REPORT_IMAGE_CAUSES_ERROR", exception))
			}
		})
	}

	fun reportImage(imageId: String, reasonSlug: String, reasonId: String?, reasonText: String?) {
		// reasonId and reasonText are nullable and are passed to the repository as given. Success
		// carries no payload.
		poiRepository.reportImage(imageId, reasonSlug, reasonId, reasonText).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(object : io.reactivex.CompletableObserver {
				override fun onComplete() {
					dispatch(StoreAction("ACTION_POI_REPORT_IMAGE_REPORT_SUCCESS", null))
				}

				override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

				override fun onError(exception: Throwable) {
					dispatch(StoreAction("ACTION_POI_REPORT_IMAGE_REPORT_ERROR", exception))
				}
			})
	}
}
