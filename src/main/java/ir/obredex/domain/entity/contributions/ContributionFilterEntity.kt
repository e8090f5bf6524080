package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName

/**
 * A tab of the contributions page; slug is sent to list that kind only. countText and viewsText
 * sum up the user's contributions of that kind.
 */
data class ContributionFilterEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("count_text")
    val countText: String?,
    @SerializedName("views_text")
    val viewsText: String?
)
