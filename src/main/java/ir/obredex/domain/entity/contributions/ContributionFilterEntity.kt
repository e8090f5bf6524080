package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName

/**
 * A tab of the contributions page; slug is sent to list that kind only.
 */
data class ContributionFilterEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("icon")
    val icon: String?
)
