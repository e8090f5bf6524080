/*
 * States of the image grid: waiting for images, a loaded image list, or an error kind with an
 * optional message.
 */
package gallery

import app.loading.LoadingState
import ir.obredex.domain.entity.poi.ImageEntity

sealed class GalleryImagesState {
    object EmptyImagesState : GalleryImagesState()
    data class ImagesViewState(val images: List<ImageEntity>) : GalleryImagesState()
    data class ErrorViewState(val error: LoadingState, val message: String?) : GalleryImagesState()
}
