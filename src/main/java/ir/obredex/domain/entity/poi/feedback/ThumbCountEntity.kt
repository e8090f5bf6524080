/*
 * Gson model pairing a count with a flag for the user's own feedback.
 */
package ir.obredex.domain.entity.poi.feedback

import com.google.gson.annotations.SerializedName

data class ThumbCountEntity(
    @SerializedName("count") val count: Int,
    @SerializedName("user_feedback") val userFeedback: Boolean
)
