package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * A reason the user can give when reporting an image or review; slug is what is sent.
 */
data class ReportReasonEntity(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("description")
    val description: String
)
