/*
 * Gson-mapped config holding a url, a banner and the bg_color value as color.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class WhatsNew(
    @SerializedName("url")
    val url: String,
    @SerializedName("banner")
    val banner: String,
    @SerializedName("bg_color")
    val color: String
)
