package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

/**
 * The place a review, question or product found by a search belongs to.
 */
data class ContributePoiInfo(
    @SerializedName("poi_name")
    val poiName: String,
    @SerializedName("poi_token")
    val poiToken: String,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("center_point")
    val centerPoint: Point
)
