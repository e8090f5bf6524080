package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A review of a place that matches the search.
 */
data class SearchContributeEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("review")
    val review: String,
    @SerializedName("full_text")
    val fullText: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("poi")
    val contributePoiIndo: ContributePoiInfo
) : SearchResultEntity()
