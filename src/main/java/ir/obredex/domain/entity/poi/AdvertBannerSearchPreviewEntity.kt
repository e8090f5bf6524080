/*
 * An advert banner, stored as one kind of search result preview, with its fields filled from JSON
 * by Gson.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

/**
 * Unlike the other three fields, feature has no SerializedName key.
 */
data class AdvertBannerSearchPreviewEntity(
    @SerializedName("id")
    override val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("ad_properties")
    val searchAdvertProperties: SearchAdvertProperties,
    override val feature: Feature? = null,
) : SearchResultPreviewEntity()
