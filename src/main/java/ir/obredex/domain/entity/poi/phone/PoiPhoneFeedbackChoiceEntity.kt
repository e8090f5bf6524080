package ir.obredex.domain.entity.poi.phone

import com.google.gson.annotations.SerializedName

/**
 * @param text text of the choice
 */
data class PoiPhoneFeedbackChoiceEntity(
    @SerializedName("text") val text: String,
    @SerializedName("outcome") val outcome: String
)
