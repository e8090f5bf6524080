package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

/**
 * All facilities of a place, in groups.
 */
data class PoiFacilitiesEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("groups")
    val groups: List<PoiFacilityGroupEntity>
)
