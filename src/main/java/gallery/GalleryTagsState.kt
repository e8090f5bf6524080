/*
 * States of the tag strip: loading, tag items to show, or an error kind with an optional message.
 */
package gallery

import app.gallery.GalleryTagItem
import app.loading.LoadingState

sealed class GalleryTagsState {
    object TagsEmptyState : GalleryTagsState()
    data class TagsViewState(val tagItems: List<GalleryTagItem>) : GalleryTagsState()
    data class ErrorViewState(val error: LoadingState, val message: String?) : GalleryTagsState()
}
