package ir.obredex.domain.entity.search.advert

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.DynamiteActionEntity

/**
 * What makes a result an advert: its banner image, size and background, the badge to show, what a
 * tap does and
 * the url to report that it was seen.
 */
data class SearchAdvertProperties(
    @SerializedName("image")
    val image: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("image_width")
    val imageWidth: Int?,
    @SerializedName("image_height")
    val imageHeight: Int?,
    @SerializedName("badge")
    val badge: Badge?,
    @SerializedName("click_action")
    val clickAction: DynamiteActionEntity?,
    @SerializedName("impression_url")
    val impressionUrl: String?
) {
    data class Badge(
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("text_color")
        val textColor: String?,
        @SerializedName("background_color")
        val backgroundColor: String?
    )
}
