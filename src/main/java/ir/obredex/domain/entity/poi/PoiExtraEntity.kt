/*
 * Gson model holding the POI recommendation packs listed under poi_recommendations.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiExtraEntity(
    @SerializedName("poi_recommendations") val poiRecommendations: List<PoiRecommendPackEntity>
)
