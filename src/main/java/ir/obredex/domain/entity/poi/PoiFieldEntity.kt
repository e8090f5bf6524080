package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * A row of place details. action says what a tap does ("copy", "menu_view", links, calls) and
 * actionData what it acts on; slug names the row for analytics.
 */
data class PoiFieldEntity(
    @SerializedName("text")
    val text: String?,
    @SerializedName("sub_text")
    val subText: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("action_text")
    val actionText: String?,
    @SerializedName("action_icon")
    val actionIcon: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("action_data")
    val actionData: String?,
    @SerializedName("slug")
    val slug: String?
)
