package ir.obredex.domain.entity.home.advert

import com.google.gson.annotations.SerializedName

/**
 * An advert shown on the map: an image banner or a button. slug names it for analytics, and
 * impressionUrl is hit when it is seen.
 */
sealed class JalnoMexBannerEntity {
    abstract val slug: String
    abstract val clickAction: Action?
    abstract val impressionUrl: String?

    data class Banner(
        @SerializedName("slug")
        override val slug: String,
        @SerializedName("image")
        val image: String?,
        @SerializedName("click_action")
        override val clickAction: Action?,
        @SerializedName("impression_url")
        override val impressionUrl: String?
    ) : JalnoMexBannerEntity()

    data class ButtonBanner(
        @SerializedName("slug")
        override val slug: String,
        @SerializedName("text")
        val text: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("click_action")
        override val clickAction: Action?,
        @SerializedName("impression_url")
        override val impressionUrl: String?
    ) : JalnoMexBannerEntity()

    /**
     * What a tap on the advert does.
     */
    data class Action(
        @SerializedName("type")
        val type: String?,
        @SerializedName("data")
        val data: String?
    )
}
