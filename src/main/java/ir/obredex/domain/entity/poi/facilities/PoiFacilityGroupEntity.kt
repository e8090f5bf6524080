/*
 * A titled group of facility items within a place's full facilities.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

data class PoiFacilityGroupEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("items")
    val items: List<PoiFacilityItemEntity>
)
