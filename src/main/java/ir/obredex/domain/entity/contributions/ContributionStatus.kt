package ir.obredex.domain.entity.contributions

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

/**
 * Review state of a contribution: slug is one of Status, title and description are shown.
 */
data class ContributionStatus(
    @SerializedName("slug")
    @Status
    val slug: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
) {
    @StringDef("waiting", "accepted", "rejected")
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status
}
