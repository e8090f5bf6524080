/*
 * Holds the image viewer's state in a PoiImagesData: the image list, its ImageSource, the clicked
 * position, report reasons, the last error and gallery pagination. handleAction matches the
 * dispatched action type, casts the payload to the type that action carries and copies the state.
 * It then calls notifyChange with a companion code naming what changed. POI, contribution, review
 * and gallery clicks replace the list, while later actions edit entries by id, append gallery
 * pages or roll back feedback.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.poi.image.ImageMetaData
import app.store.ImageSource
import app.store.PoiImagesData
import app.util.insertAll
import app.util.withItemAt
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

class PoiImagesStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 4800), PoiDetailsState {

    /**
     * Replaced by copy() on each handled action; only this class assigns it.
     */
    override var state = PoiImagesData()
        private set

    /**
     * Exposed under the name details, but it returns the ImageSource of the current list.
     */
    override val details: ImageSource? get() {
        return state.imageSource
    }

    override val imageCount: Int get() {
        return state.imageCount
    }

    override val images2: List<ImageEntity> get() {
        return state.images
    }

    override val reportReasons: List<ReportReasonEntity> get() {
        return state.reportReasons
    }

    override val error: BaladException? get() {
        return state.error
    }

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_IMAGE_CLICKED" -> {
                // A payload that is not a Pair throws here; the element types are erased and not
                // checked by this cast. The Int is the clicked position.
                val imagesPair = baladActions.payload as Pair<List<ImageEntity>, Int>
                state = state.copy(
                    images = imagesPair.first,
                    imageSource = ImageSource.POI,
                    imageCount = imagesPair.second
                )
                notifyChange(POI_IMAGE)
            }
            "ACTION_CONTRIBUTE_IMAGE_DELETE_ERROR",
            "ACTION_POI_IMAGE_DELETE_ERROR",
            "ACTION_POI_REVIEW_IMAGE_DELETE_ERROR" -> {
                // Three delete-failure actions share one branch and the ERROR code. The report
                // failures below also store the error but notify with their own codes.
                state = state.copy(error = baladActions.payload as BaladException)
                notifyChange(ERROR)
            }
            "ACTION_POI_REPORT_IMAGE_REPORT_ERROR" -> {
                state = state.copy(error = baladActions.payload as BaladException)
                notifyChange(POI_REPORT_IMAGE_REPORT_ERROR)
            }
            "ACTION_POI_REPORT_IMAGE_CAUSES_ERROR" -> {
                state = state.copy(error = baladActions.payload as BaladException)
                notifyChange(POI_REPORT_IMAGE_CAUSES_ERROR)
            }
            "ACTION_POI_REPORT_IMAGE_CAUSES_RECEIVED" -> {
                state = state.copy(reportReasons = baladActions.payload as List<ReportReasonEntity>)
                notifyChange(POI_REPORT_IMAGE_CAUSES_RECEIVED)
            }
            "ACTION_POI_REPORT_IMAGE_REPORT_SUCCESS" -> {
                // Success changes no state and only notifies.
                notifyChange(POI_REPORT_IMAGE_REPORT_SUCCESS)
            }
            "ACTION_POI_IMAGE_DELETE_SUCCESS" -> {
                // The payload is the POI's updated details: its images replace the list, a null
                // list becomes empty, and imageCount resets to 0.
                state =
                    state.copy(
                        images = (baladActions.payload as PoiEntity.Details).images ?: emptyList(),
                        imageCount = 0
                    )
                notifyChange(POI_IMAGE)
            }
            "ACTION_POI_REVIEW_IMAGE_DELETE_SUCCESS" -> {
                // Keeps every image whose id differs from the pair's first element, so all entries
                // with that id go. The payload is cast again for each image compared.
                state =
                    state.copy(
                        images = state.images.filter { it.id != (baladActions.payload as Pair<String, PoiEntity.Details>).first },
                        imageCount = 0
                    )
                notifyChange(POI_IMAGE)
            }
            "ACTION_SELECT_SINGLE_IMAGE" -> {
                val imagesPair = baladActions.payload as Pair<List<ImageEntity>, Int>
                state = state.copy(
                    images = imagesPair.first,
                    imageSource = ImageSource.CONTRIBUTION,
                    imageCount = imagesPair.second
                )
                notifyChange(POI_IMAGE)
            }
            "ACTION_SELECT_REVIEW_IMAGES" -> {
                val imagesPair = baladActions.payload as Pair<List<ImageEntity>, Int>
                state = state.copy(
                    images = imagesPair.first,
                    imageSource = ImageSource.REVIEW,
                    imageCount = imagesPair.second
                )
                notifyChange(POI_IMAGE)
            }
            "ACTION_FEEDBACK_TO_IMAGE_TRIGGER" -> {
                val pairFeedback = baladActions.payload as Pair<String, ThumbsFeedbackEntity>
                // Looks up the image index by id, then puts a copy carrying the new feedback
                // entity at that index.
                state = state.copy(
                    images = state.images.withItemAt(
                        state.images.indexOfFirst { it.id == pairFeedback.first },
                        state.images[state.images.indexOfFirst { it.id == pairFeedback.first }].copy(feedbackEntity = pairFeedback.second)
                    )
                )
                notifyChange(FEEDBACK_TO_IMAGE)
            }
            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                // The payload is the image after feedback, and it replaces the entry with the same
                // id.
                val success = baladActions.payload as ImageEntity
                state = state.copy(
                    images = state.images.withItemAt(
                        state.images.indexOfFirst { it.id == success.id },
                        success
                    )
                )
                notifyChange(FEEDBACK_TO_IMAGE)
            }
            "ACTION_FEEDBACK_TO_IMAGE_FAILED" -> {
                val feedbackFailed = baladActions.payload as Pair<String, BaladException>
                val index = state.images.indexOfFirst { it.id == feedbackFailed.first }
                // An id that is not in the list leaves the state untouched and sends no
                // notification.
                if (index <= -1) return
                // Roll the image's feedback back to its previous state
                state = state.copy(
                    images = state.images.withItemAt(
                        index,
                        state.images[index].copy(
                            feedbackEntity = state.images[index].feedbackEntity?.feedBackPreviousState
                        )
                    )
                    , error = feedbackFailed.second
                )
                // The safe call leaves an image without feedback at null. Listeners can read the
                // stored error after this code.
                notifyChange(FEEDBACK_TO_IMAGE_FAILED)
            }
            "ACTION_GALLERY_IMAGE_CLICKED" -> {
                val imageGalleryMetaData = baladActions.payload as ImageMetaData
                // A gallery click takes the page's images and pagination, uses the clicked
                // position as imageCount, and keeps the POI token and gallery type.
                state = state.copy(
                    images = imageGalleryMetaData.imagesPaginatedEntity.images,
                    imageSource = ImageSource.GALLERY,
                    imageCount = imageGalleryMetaData.position,
                    poiToken = imageGalleryMetaData.poiToken,
                    imageGalleryType = imageGalleryMetaData.imageGalleryType,
                    paginationData = imageGalleryMetaData.imagesPaginatedEntity.paginationData
                )
                notifyChange(POI_IMAGE)
            }
            "ACTION_GALLERY_IMAGES_RECEIVED" -> {
                val paginatedImages = baladActions.payload
                        as Pair<String, GalleryImagesPaginatedEntity>
                val galleryImagesPaginatedEntity = paginatedImages.second
                state = state.copy(
                    images = state.images.insertAll(
                        state.images.size,
                        galleryImagesPaginatedEntity.images
                    ),
                    poiToken = paginatedImages.first,
                    paginationData = galleryImagesPaginatedEntity.paginationData
                )
                notifyChange(GALLERY_IMAGES_RECEIVED)
            }
            "ACTION_GALLERY_IMAGES_ERROR_RECEIVED" -> {
                // Nothing is stored for this error, and only listeners are told.
                notifyChange(GALLERY_IMAGES_ERROR)
            }
        }
    }

    /**
     * Each handled action notifies with one of these codes, and the values 1 to 10 are all
     * distinct.
     */
    companion object {
        const val ERROR = 2
        const val POI_IMAGE = 1
        const val POI_REPORT_IMAGE_CAUSES_RECEIVED = 3
        const val POI_REPORT_IMAGE_CAUSES_ERROR = 4
        const val POI_REPORT_IMAGE_REPORT_SUCCESS = 5
        const val POI_REPORT_IMAGE_REPORT_ERROR = 6
        const val FEEDBACK_TO_IMAGE_FAILED = 8
        const val FEEDBACK_TO_IMAGE = 7
        const val GALLERY_IMAGES_RECEIVED = 9
        const val GALLERY_IMAGES_ERROR = 10
    }
}
