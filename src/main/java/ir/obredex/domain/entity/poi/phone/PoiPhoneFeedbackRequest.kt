/*
 * Gson request body carrying a POI token, a phone and an outcome, where poiToken serializes as
 * token.
 */
package ir.obredex.domain.entity.poi.phone

import com.google.gson.annotations.SerializedName

data class PoiPhoneFeedbackRequest(
    @SerializedName("token") val poiToken: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("outcome") val outcome: String
)
