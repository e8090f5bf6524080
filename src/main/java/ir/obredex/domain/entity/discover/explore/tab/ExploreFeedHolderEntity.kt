/*
 * Models the blocks of the explore feed as a sealed hierarchy, so a when over a block can cover
 * every kind. Gson fills each field from its snake_case JSON key. The banner kinds share
 * ExploreFeedBannerAction, whose type enum Gson reads from a JSON string. Post exposes its inner
 * post's fields directly.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PostImageEntity

/**
 * One block of the explore feed; the holder's "type" in the JSON picks the subclass.
 */
sealed class ExploreFeedHolderEntity {

    /**
     * suggestion defaults to null, so a notice without one can still be built.
     */
    data class Notice(
        @SerializedName("header")
        val header: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("suggestion")
        val suggestion: ExploreFeedSuggestionEntity? = null
    ) : ExploreFeedHolderEntity()

    /**
     * A single place, shown under an optional header.
     */
    data class Poi(
        @SerializedName("header")
        val header: String?,
        @SerializedName("poi")
        val poi: PoiEntity.Preview
    ) : ExploreFeedHolderEntity()

    data class Post(
        @SerializedName("header")
        val header: String?,
        @SerializedName("post")
        val post: ExploreFeedPostEntity
    ) : ExploreFeedHolderEntity() {
        /**
         * These getters read through to post on every call, so a Post's text, place and images are
         * always those of its ExploreFeedPostEntity.
         */
        val text: String get() = post.text
        val poi: PoiEntity.Preview get() = post.poi
        val postImages: List<PostImageEntity> get() = post.images
    }

    /**
     * A list of places; token opens the full list, hasMore offers it.
     */
    data class PoiListing(
        @SerializedName("title")
        val title: String?,
        @SerializedName("token")
        val token: String,
        @SerializedName("poi_list")
        val poiList: List<PoiEntity.Preview>,
        @SerializedName("has_more")
        val hasMore: Boolean
    ) : ExploreFeedHolderEntity()

    /**
     * A row of bundle shortcuts, each of which opens the bundle that its own slug names.
     */
    data class Bundles(
        @SerializedName("slug")
        val slug: String?,
        @SerializedName("bundles")
        val bundles: List<BundleShortcutEntity>
    ) : ExploreFeedHolderEntity()

    /**
     * An image banner whose tap runs action; unlike TextBanner, it has no text.
     */
    data class UpdatesBanner(
        @SerializedName("image")
        val image: String,
        @SerializedName("action")
        val action: ExploreFeedBannerAction
    ) : ExploreFeedHolderEntity()

    /**
     * A tappable line of text; icon may be missing, but color and action are required.
     */
    data class TextBanner(
        @SerializedName("text")
        val text: String,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("color")
        val color: String,
        @SerializedName("action")
        val action: ExploreFeedBannerAction
    ) : ExploreFeedHolderEntity()

    /**
     * An advert image; impressionUrl is hit when it is seen, and its badge may carry its own
     * action.
     */
    data class AdvertisementImageBanner(
        @SerializedName("ad_id")
        val adID: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("image_width")
        val imageWidth: Int?,
        @SerializedName("image_height")
        val imageHeight: Int?,
        @SerializedName("impression_url")
        val impressionUrl: String?,
        @SerializedName("badge")
        val badge: Badge?,
        @SerializedName("action")
        val action: ExploreFeedBannerAction
    ) : ExploreFeedHolderEntity() {
        // The badge's action is optional, while the banner's own action is required.
        data class Badge(
            @SerializedName("text")
            val text: String,
            @SerializedName("text_color")
            val textColor: String?,
            @SerializedName("background_color")
            val backgroundColor: String?,
            @SerializedName("action")
            val action: ExploreFeedBannerAction?
        )
    }

    /**
     * What a tap on a banner does, and on what (a url for the link types).
     */
    data class ExploreFeedBannerAction(
        @SerializedName("type")
        val type: ExploreFeedBannerActionType,
        @SerializedName("data")
        val data: String?
    )

    /**
     * Gson maps each constant from the string in its SerializedName, not from the constant's name.
     */
    enum class ExploreFeedBannerActionType {
        @SerializedName("open_forum")
        OPEN_FORUM,

        @SerializedName("open_chrome_tab")
        OPEN_CHROME_TAB,

        @SerializedName("open_link")
        OPEN_LINK
    }
}
