/*
 * The request body sends the recent fixes twice, raw and snapped, under their JSON keys.
 */
package ir.obredex.domain.entity.navigation

import com.google.gson.annotations.SerializedName

data class NavigationRequestBody(
    @SerializedName("raw_latest_locations")
    val rawLatestLocations: EncodedLatestLocations,
    @SerializedName("snapped_latest_locations")
    val snappedLatestLocations: EncodedLatestLocations
)
