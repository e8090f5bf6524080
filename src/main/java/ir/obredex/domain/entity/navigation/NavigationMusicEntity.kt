package ir.obredex.domain.entity.navigation

import com.google.gson.annotations.SerializedName

/**
 * A track found for the music search during navigation.
 */
data class NavigationMusicEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("artist")
    val artist: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("url")
    val url: String?
)
