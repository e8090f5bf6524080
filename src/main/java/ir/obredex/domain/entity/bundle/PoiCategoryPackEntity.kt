package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

/**
 * A titled group of place categories.
 */
data class PoiCategoryPackEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("categories")
    val poiCategories: List<PoiCategoryEntity>
)
