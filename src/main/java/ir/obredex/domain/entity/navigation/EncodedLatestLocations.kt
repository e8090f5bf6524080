package ir.obredex.domain.entity.navigation

import com.google.gson.annotations.SerializedName

/**
 * Recent locations, one polyline-encoded string per field; index i of each describes the same fix.
 */
data class EncodedLatestLocations(
    @SerializedName("latitudes")
    val latitudes: String,
    @SerializedName("longitudes")
    val longitudes: String,
    @SerializedName("bearings")
    val bearings: String,
    @SerializedName("bearing_accuracies")
    val bearingAccuracies: String,
    @SerializedName("speeds")
    val speeds: String,
    @SerializedName("speed_accuracies")
    val speedAccuracies: String,
    @SerializedName("times")
    val times: String
)
