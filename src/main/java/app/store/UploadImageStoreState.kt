/*
 * Holds the images picked for upload, the latest error and a category selection, and derives from
 * the image list the ids of stored images and one overall upload status.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import upload.UploadImageStatus

data class UploadImageStoreState(
    val error: BaladException? = null,
    val addImageEntities: List<BaladImage> = emptyList(),
    val addImageInfo: CategorySelection = CategorySelection.None
) {

    fun getImageEntityIds(): List<String> {
        // Only ImageEntity entries give an id, in list order; other BaladImage entries are
        // skipped.
        return addImageEntities.filterIsInstance<ImageEntity>().map {
            it.id
        }
    }

    /**
     * Uploading while a picked image is still being sent (status 1), Failed when one failed
     * (status 2), otherwise Finished.
     */
    fun state(): UploadImageStatus {
        val pending = addImageEntities.filterIsInstance<PreUploadImage>()
        return when {
            // Checked first, so a single image still sending outweighs any failed image.
            pending.any { it.uploadStatus == 1 } -> UploadImageStatus.Uploading
            pending.any { it.uploadStatus == 2 } -> UploadImageStatus.Failed
            else -> UploadImageStatus.Finished
        }
    }
}
