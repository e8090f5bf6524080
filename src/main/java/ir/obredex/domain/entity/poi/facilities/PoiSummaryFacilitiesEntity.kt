package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

/**
 * The main facilities shown on a place's page; hasMore offers the full list.
 */
data class PoiSummaryFacilitiesEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("items")
    val items: List<PoiFacilityItemEntity>,
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("show_more_text")
    val showMoreText: String?
)
