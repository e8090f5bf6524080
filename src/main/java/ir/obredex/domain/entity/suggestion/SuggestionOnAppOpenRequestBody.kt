/*
 * Gson body for the app-open suggestion request: the saved places, plus a location that may be
 * null.
 */
package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity

data class SuggestionOnAppOpenRequestBody(
    @SerializedName("places")
    val places: List<PlacesForSuggestionOnAppOpen>,
    @SerializedName("location")
    val location: LatLngEntity?
)
