/*
 * Gson model for a required title with an optional icon.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class WelriLinDescription(
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String?,
)
