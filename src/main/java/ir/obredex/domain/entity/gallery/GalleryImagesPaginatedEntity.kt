/*
 * One Gson-decoded page of gallery images, pairing the image list with the paging data from the
 * "pagination" JSON key.
 */
package ir.obredex.domain.entity.gallery

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.poi.ImageEntity

data class GalleryImagesPaginatedEntity(
    @SerializedName("pagination")
    val paginationData: PaginationData,
    @SerializedName("images")
    val images: List<ImageEntity>

)
