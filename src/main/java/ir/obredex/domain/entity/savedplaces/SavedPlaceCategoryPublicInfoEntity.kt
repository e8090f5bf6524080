package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * Who published a public list and when it was last edited.
 */
data class SavedPlaceCategoryPublicInfoEntity(
    @SerializedName("owner")
    val owner: ProfileSummaryEntity,
    @SerializedName("last_edit_time")
    val lastEditTime: String
)
