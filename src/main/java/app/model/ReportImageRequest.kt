/*
 * The report request body, which sends the slug under the "cause" key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ReportImageRequest(
    @SerializedName("cause")
    val slug: String,
    @SerializedName("description")
    val description: String?
)
