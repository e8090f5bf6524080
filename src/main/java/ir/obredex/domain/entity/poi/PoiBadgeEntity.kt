package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.DynamicAction

/**
 * A badge shown next to a place's name, with what a tap on it does.
 */
data class PoiBadgeEntity(
    @SerializedName("label")
    val label: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("icon_color")
    val iconColor: String?,
    @SerializedName("click_action")
    val clickAction: DynamicAction?
)
