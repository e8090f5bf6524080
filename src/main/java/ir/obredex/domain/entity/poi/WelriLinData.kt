/*
 * Gson model for one chart data point: an integer value with an optional label and two optional
 * meta texts.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class WelriLinData(
    @SerializedName("value") val value: Int,
    @SerializedName("label") val label: String?,
    @SerializedName("primary_meta") val primaryText: String?,
    @SerializedName("secondary_meta") val secondaryText: String?,
)
