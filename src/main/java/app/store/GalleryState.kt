package app.store

import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import ir.obredex.domain.entity.poi.ImageEntity

/**
 * Immutable state, changed through copy(): the gallery of one POI, its tags, the images loaded so
 * far for the selected tag and where the next page starts.
 */
data class GalleryState(
    val poiId: String? = null,
    val tags: List<GalleryTagEntity>? = null,
    val selectedTag: String? = null,
    val images: List<ImageEntity> = emptyList(),
    val paginationData: PaginationData? = null,
    val error: BaladException? = null
)
