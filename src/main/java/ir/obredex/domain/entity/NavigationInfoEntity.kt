package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Distance (meters) and time (seconds) from a point to a destination, with what is known of the
 * destination.
 */
data class NavigationInfoEntity(
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("destination_title")
    val destinationTitle: String?,
    @SerializedName("destination_max_speed")
    val destinationMaxSpeed: Double?
)
