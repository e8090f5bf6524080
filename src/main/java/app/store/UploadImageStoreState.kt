package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity

data class UploadImageStoreState(
    val error: BaladException? = null,
    val addImageEntities: List<BaladImage> = emptyList(),
    val addImageInfo: CategorySelection = CategorySelection.None
) {

    /**
     * Only ImageEntity items add an id; other BaladImage kinds are skipped, so the result can be
     * shorter.
     */
    fun getImageEntityIds(): List<String> {
        return addImageEntities.filterIsInstance<ImageEntity>().map {
            it.id
        }
    }
}
