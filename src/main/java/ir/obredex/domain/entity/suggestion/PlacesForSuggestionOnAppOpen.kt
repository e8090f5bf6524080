package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity

/**
 * A saved place sent along, so suggestions don't repeat it.
 */
data class PlacesForSuggestionOnAppOpen(
    @SerializedName("name")
    val name: String?,
    @SerializedName("location")
    val latLng: LatLngEntity,
    @SerializedName("location_type")
    val locationType: Int
)
