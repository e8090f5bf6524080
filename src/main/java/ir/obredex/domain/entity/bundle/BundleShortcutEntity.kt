package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

/**
 * A shortcut to a bundle of places (restaurants, fuel, ...); slug is the bundle asked for.
 */
data class BundleShortcutEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("symbol_icon")
    val symbolIcon: String?,
    @SerializedName("image")
    val image: String?,
    // Marks a shortcut that the navigation menu shows as new.
    @SerializedName("is_new")
    val isNew: Boolean? = null
)
