package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

/**
 * A regular expression to find in a link and its replacement.
 */
data class DeepLinkReplacementEntity(
    @SerializedName("find")
    val find: String,
    @SerializedName("replace")
    val replace: String
)
