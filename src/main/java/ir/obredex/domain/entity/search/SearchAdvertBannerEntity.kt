package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

/**
 * An advert banner among the results.
 */
data class SearchAdvertBannerEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("ad_properties")
    val searchAdvertProperties: SearchAdvertProperties
) : SearchResultEntity()
