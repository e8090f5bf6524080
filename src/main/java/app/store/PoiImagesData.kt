package app.store

import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity

/**
 * Immutable state of the image viewer, changed through copy(): the images shown, where they come
 * from and the position opened, and for gallery images the POI, the gallery and the next page.
 */
data class PoiImagesData(
    val images: List<ImageEntity> = emptyList(),
    val imageSource: ImageSource? = null,
    val imageCount: Int = 0,
    val poiToken: String? = null,
    val imageGalleryType: String? = null,
    val paginationData: PaginationData? = null,
    val reportReasons: List<ReportReasonEntity> = emptyList(),
    val error: BaladException? = null
)
