package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * A profile button: text to show, the action type ("goto_edit", "open_link", ...) and its data.
 */
data class ProfileActionItem(
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: String?
)
