package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A product of a place's menu that matches the search.
 */
data class SearchProductEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("poi")
    val contributePoiIndo: ContributePoiInfo
) : SearchResultEntity()
