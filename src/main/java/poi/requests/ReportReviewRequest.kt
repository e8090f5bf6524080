/*
 * Gson request body for reporting a review, with slug sent as "cause"; Gson drops a null
 * description by default.
 */
package poi.requests

import com.google.gson.annotations.SerializedName

data class ReportReviewRequest(@SerializedName("cause") val slug: String,
                               @SerializedName("description") val description: String?)
