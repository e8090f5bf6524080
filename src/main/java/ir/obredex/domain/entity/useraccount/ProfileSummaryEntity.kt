package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.DynamicAction

/**
 * A user as shown next to what they wrote; clickAction, when set, says what a tap on them does.
 */
data class ProfileSummaryEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("click_action")
    val clickAction: DynamicAction? = null
)
