package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * An image's size in pixels.
 */
data class DimensionEntity(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
