/*
 * Holds the gallery screen's state and rebuilds it from dispatched actions. Each action type in
 * handleAction builds a new GalleryState by copy, changing only the fields that action concerns,
 * then calls notifyChange with its own code. Images arrive page by page. A start-loading action
 * empties the list, while each received page is placed after the images already held, so a
 * pagination load grows the list.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.GalleryState
import app.util.insertAll
import app.util.withItemAt
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import ir.obredex.domain.entity.poi.ImageEntity

class GalleryStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 7400), GalleryStateProvider {
    /**
     * Assigned only inside handleAction; other readers see it through GalleryStateProvider.
     */
    override var state: GalleryState = GalleryState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_OPEN_GALLERY" -> {
                state = state.copy(
                    poiId = baladActions.payload as String
                )
                notifyChange(1)
            }
            "ACTION_GALLERY_TAGS_START_LOADING" -> {
                // Only announces that tag loading began; the state is left as it was.
                notifyChange(2)
            }
            "ACTION_GALLERY_TAGS_RECEIVED" -> {
                state = state.copy(
                    tags = baladActions.payload as List<GalleryTagEntity>
                )
                notifyChange(3)
            }
            "ACTION_GALLERY_TAGS_ERROR_RECEIVED" -> {
                state = state.copy(
                    error = baladActions.payload as BaladException
                )
                notifyChange(4)
            }
            "ACTION_GALLERY_IMAGES_START_LOADING" -> {
                // Clearing images and pagination here makes the next received page start a fresh
                // list instead of extending the old one.
                state = state.copy(
                    images = emptyList<ImageEntity>(),
                    paginationData = null
                )
                notifyChange(5)
            }
            "ACTION_GALLERY_IMAGES_START_PAGINATION_LOADING" -> {
                notifyChange(6)
            }
            "ACTION_GALLERY_IMAGES_RECEIVED" -> {
                val (selectedTag, payload) = baladActions.payload as Pair<String, GalleryImagesPaginatedEntity>
                // The new page goes in at index state.images.size, after what is already held: 20
                // images plus a page of 10 give 30.
                val result = state.images.insertAll(state.images.size, payload.images)
                state = state.copy(
                    selectedTag = selectedTag,
                    images = result,
                    paginationData = payload.paginationData
                )
                notifyChange(7)
            }
            "ACTION_GALLERY_IMAGES_ERROR_RECEIVED" -> {
                state = state.copy(
                    error = baladActions.payload as BaladException
                )
                notifyChange(8)
            }
            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                val imageEntity = baladActions.payload as ImageEntity
                val indexOf = state.images.indexOfFirst {
                    it.id == imageEntity.id
                }
                // indexOfFirst gives -1 when no held image has this id; then nothing changes and
                // no notification is sent.
                if (indexOf > -1) {
                    state = state.copy(
                        images = state.images.withItemAt(indexOf, imageEntity)
                    )
                    notifyChange(9)
                }
            }
        }
    }
}
