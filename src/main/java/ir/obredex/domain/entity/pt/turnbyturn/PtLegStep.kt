package ir.obredex.domain.entity.pt.turnbyturn

import com.google.gson.annotations.SerializedName

/**
 * One stretch of a ride leg, from one station to the next. Distance in meters, duration in
 * seconds, geometry as an encoded polyline.
 */
data class PtLegStep(
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("geometry")
    val geometry: String?
)
