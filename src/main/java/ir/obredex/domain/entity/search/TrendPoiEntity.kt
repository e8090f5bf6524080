package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity

/**
 * A place many people search for.
 */
data class TrendPoiEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("center_point")
    val centerPointCoordinates: List<Double>
) : TrendResultEntity() {
    /**
     * The centre as the JSON gives it, [lng, lat].
     */
    val centerLatLong: LatLngEntity
        get() = LatLngEntity(centerPointCoordinates[1], centerPointCoordinates[0])
}
