package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A place inside another place (a shop in a mall), shown under it.
 */
data class SearchInnerPoiItemEntity(
    @SerializedName("token")
    val token: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon")
    val icon: String?
)
