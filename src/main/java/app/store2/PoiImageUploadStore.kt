/*
 * Keeps the ordered list of images being added to a POI, the chosen category and the last submit
 * error in UploadImageStoreState. Add appends, delete filters by generalId and reset empties the
 * list. The per-image upload actions find an image by generalId and replace it at the same
 * position through withItemAt, either by changing a PreUploadImage's uploadStatus or by swapping
 * in the uploaded BaladImage. List changes notify with code 1, submit success with 2 and submit
 * error with 3, while opening add-image only records the category.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.CategorySelection
import app.store.UploadImageStoreState
import app.util.withItemAt
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.generalId
import ir.obredex.domain.entity.poi.PreUploadImage

/**
 * Holds the images being added to a poi and their upload status
 */
class PoiImageUploadStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 4850),
    SuggestionStateProvider {
    /**
     * Readable by providers but replaced only inside this store, through copy.
     */
    override var state: UploadImageStoreState = UploadImageStoreState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_OPEN_POI_ADD_IMAGE" -> {
                val selectedCategoryId = baladActions.payload as String
                state = state.copy(
                    addImageInfo = CategorySelection.Selected(selectedCategoryId)
                )
            }

            "ACTION_ADD_IMAGES_TO_UPLOAD" -> {
                val currentItems = state.addImageEntities
                val newItems = baladActions.payload as List<BaladImage>
                // New images go after the existing ones, keeping their order, and duplicates are
                // not filtered out.
                state = state.copy(
                    addImageEntities = currentItems + newItems
                )
                notifyChange(1)
            }

            "ACTION_RESET_IMAGES_TO_UPLOAD" -> {
                state = state.copy(
                    addImageEntities = emptyList()
                )
                notifyChange(1)
            }

            "ACTION_SUBMIT_UPLOADED_IMAGES_SUCCESS" -> {
                notifyChange(2)
            }

            "ACTION_SUBMIT_UPLOADED_IMAGES_ERROR" -> {
                val error = baladActions.payload as BaladException
                state = state.copy(
                    error = error
                )
                notifyChange(3)
            }

            "ACTION_DELETE_IMAGES_TO_UPLOAD" -> {
                val imageId = baladActions.payload as String
                // Every image whose generalId matches is removed, not only the first one.
                val images = mutableListOf<BaladImage>()
                state.addImageEntities.forEach {
                    if (it.generalId != imageId) {
                        images.add(it)
                    }
                }
                state = state.copy(
                    addImageEntities = images
                )
                notifyChange(1)
            }

            "ACTION_IMAGE_UPLOAD_ERROR" -> {
                // The first element of the pair is the image id; the second is ignored here.
                val (imageId, _) = baladActions.payload as Pair<*, *>
                val index = state.addImageEntities.indexOfFirst { it.generalId == imageId }
                // An unknown id leaves the state unchanged and sends no notification.
                if (index < 0) return
                // The entry must be a PreUploadImage for the cast to succeed; its uploadStatus is
                // set to 2 and its position in the list is kept.
                val newList = state.addImageEntities.withItemAt(
                    index,
                    (state.addImageEntities[index] as PreUploadImage).copy(
                        uploadStatus = 2
                    )
                )
                state = state.copy(
                    addImageEntities = newList
                )
                notifyChange(1)
            }

            "ACTION_IMAGE_UPLOADED" -> {
                // The second element of the pair is the uploaded image, which takes the position
                // of the entry with the matching id.
                val (imageId, baladImage) = baladActions.payload as Pair<*, *>
                val index = state.addImageEntities.indexOfFirst { it.generalId == imageId }
                val newList = state.addImageEntities.withItemAt(
                    index,
                    baladImage as BaladImage
                )
                state = state.copy(
                    addImageEntities = newList
                )
                notifyChange(1)
            }

            "ACTION_RETRY_UPLOAD_IMAGE" -> {
                val imageId = baladActions.payload as String
                val index = state.addImageEntities.indexOfFirst { it.generalId == imageId }
                // Retry sets uploadStatus back to 1 on the matching PreUploadImage and keeps it in
                // the same position.
                val newList = state.addImageEntities.withItemAt(
                    index,
                    (state.addImageEntities[index] as PreUploadImage).copy(
                        uploadStatus = 1
                    )
                )
                state = state.copy(
                    addImageEntities = newList
                )
                notifyChange(1)
            }
        }
    }
}
