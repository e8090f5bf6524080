package ir.obredex.domain.entity.pt.turnbyturn

import com.google.gson.annotations.SerializedName

/**
 * A public-transport route for turn-by-turn guidance, leg by leg. Distance in meters, duration
 * in seconds.
 */
data class PtDirectionsRoute(
    @SerializedName("legs")
    val legs: List<PtRouteLeg>,
    @SerializedName("geometry")
    val geometry: String,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("duration")
    val duration: Double
)
