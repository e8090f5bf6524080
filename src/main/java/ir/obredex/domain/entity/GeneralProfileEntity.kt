package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * A user's public profile page. isOwner is true when it is the logged-in user's own page.
 */
data class GeneralProfileEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("is_owner")
    val isOwner: Boolean,
    @SerializedName("items")
    val items: List<GeneralProfileItemEntity>?
)
