/*
 * Parses the explore feed response. Title and region identifier are read directly, while forum
 * config and the submit-post button are delegated to the context when present. Each entry of the
 * holders array is dispatched on its "type" string to the matching ExploreFeedHolderEntity
 * subtype, with its payload under a key specific to that type. Two types, updates banner and ad
 * banner, carry a second "type" inside the payload that picks the final class. Holders whose outer
 * or inner type is not recognised are skipped, so the feed keeps server order but may be shorter
 * than the array.
 */
package app.json.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import ir.obredex.domain.entity.discover.explore.ExploreLinkButtonEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ForumConfig
import java.lang.reflect.Type
import java.util.ArrayList

class ExploreFeedResponseDeserializer : JsonDeserializer<ExploreFeedResponseEntity> {

    /**
     * Declared nullable, but every path either returns a new ExploreFeedResponseEntity or throws.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ExploreFeedResponseEntity? {
        // title and region_identifier are required: for a missing key getAsJsonPrimitive returns
        // null and asString throws.
        val title = json.asJsonObject.getAsJsonPrimitive(TITLE_KEY).asString
        val regionIdentifier =
            json.asJsonObject.getAsJsonPrimitive(REGIONIDENTIFIER_KEY).asString
        // An absent key and an explicit JSON null both give null; any present non-null value must
        // be an object or the cast throws.
        val config =
            if (json.asJsonObject.has(FORUMCONFIG_KEY) && !json.asJsonObject[FORUMCONFIG_KEY].isJsonNull) {
                context.deserialize<ForumConfig>(
                    json.asJsonObject[FORUMCONFIG_KEY] as JsonObject,
                    ForumConfig::class.java
                )
            } else {
                null
            }
        // A missing submit_post_button or an explicit JSON null maps to null.
        val submitPostButton = json.asJsonObject[SUBMITPOSTBUTTON_KEY].let {
            if (it == null || it is JsonNull) null
            else context.deserialize<ExploreLinkButtonEntity>(
                it as JsonObject,
                ExploreLinkButtonEntity::class.java
            )
        }
        // Declaring the non-null JsonArray type makes Kotlin throw at this line when holders is
        // missing, rather than the feed coming back empty.
        val holders: JsonArray = json.asJsonObject.getAsJsonArray(HOLDERS_KEY)

        val list: ArrayList<ExploreFeedHolderEntity> = ArrayList()

        for (item in holders) {
            // Every holder needs a primitive "type"; one malformed holder throws and fails the
            // whole feed rather than being skipped.
            val entity = when (item.asJsonObject.getAsJsonPrimitive(TYPE_KEY).asString) {
                HOLDER_TYPE_NOTICE -> context.deserialize<ExploreFeedHolderEntity.Notice>(
                    item.asJsonObject.getAsJsonObject(NOTICE_HOLDER_KEY),
                    ExploreFeedHolderEntity.Notice::class.java
                )
                HOLDER_TYPE_POI_LISTING -> context.deserialize<ExploreFeedHolderEntity.PoiListing>(
                    item.asJsonObject.getAsJsonObject(POILISTING_HOLDER_KEY),
                    ExploreFeedHolderEntity.PoiListing::class.java
                )
                HOLDER_TYPE_POI -> context.deserialize<ExploreFeedHolderEntity.Poi>(
                    item.asJsonObject.getAsJsonObject(POI_HOLDER_KEY),
                    ExploreFeedHolderEntity.Poi::class.java
                )

                HOLDER_TYPE_POST -> context.deserialize<ExploreFeedHolderEntity.Post>(
                    item.asJsonObject.getAsJsonObject(POST_HOLDER_KEY),
                    ExploreFeedHolderEntity.Post::class.java
                )
                HOLDER_TYPE_BUNDLES -> context.deserialize<ExploreFeedHolderEntity.Bundles>(
                    item.asJsonObject.getAsJsonObject(BUNDLES_HOLDER_KEY),
                    ExploreFeedHolderEntity.Bundles::class.java
                )
                HOLDER_TYPE_UPDATESBANNER -> {
                    item.asJsonObject.getAsJsonObject(UPDATESBANNER_HOLDER_KEY).let {
                        // The inner type, read from the payload itself, chooses between the image
                        // and text banner classes; for example, a payload with
                        // "type":"TEXT_BANNER" becomes a TextBanner.
                        when (it.getAsJsonPrimitive(TYPE_KEY).asString) {
                            UPDATES_BANNER_TYPE_IMAGE -> context.deserialize<ExploreFeedHolderEntity.UpdatesBanner>(
                                it, ExploreFeedHolderEntity.UpdatesBanner::class.java
                            )
                            UPDATES_BANNER_TYPE_TEXT -> context.deserialize<ExploreFeedHolderEntity.TextBanner>(
                                it, ExploreFeedHolderEntity.TextBanner::class.java
                            )
                            else -> null
                        }
                    }
                }
                HOLDER_TYPE_ADBANNER -> {
                    item.asJsonObject.getAsJsonObject(ADBANNER_HOLDER_KEY).let {
                        // Only IMAGE_BANNER is handled for ads; any other inner type gives null
                        // and the holder is dropped.
                        when (it.getAsJsonPrimitive(TYPE_KEY).asString) {
                            ADVERTISEMENT_IMAGE_BANNER_BANNER_TYPE -> context.deserialize<ExploreFeedHolderEntity.AdvertisementImageBanner>(
                                it,
                                ExploreFeedHolderEntity.AdvertisementImageBanner::class.java
                            )
                            else -> null
                        }
                    }
                }
                else -> null
            }
            // This null check is where unrecognised holders disappear; a null returned by the
            // context for a recognised type is skipped the same way.
            if (entity != null) {
                list.add(entity)
            }
        }

        return ExploreFeedResponseEntity(
            title,
            regionIdentifier,
            list,
            submitPostButton,
            config
        )
    }

    /**
     * Outer holder types are matched case-sensitively against the upper-case values below.
     */
    companion object {
        private const val TYPE_KEY = "type"

        private const val HOLDER_TYPE_NOTICE = "NOTICE"
        private const val HOLDER_TYPE_POI_LISTING = "POI_LISTING"
        private const val HOLDER_TYPE_POI = "POI"
        private const val HOLDER_TYPE_POST = "POST"
        private const val HOLDER_TYPE_BUNDLES = "BUNDLES"
        private const val HOLDER_TYPE_UPDATESBANNER = "UPDATES_BANNER"
        private const val HOLDER_TYPE_ADBANNER = "AD_BANNER"

        private const val UPDATES_BANNER_TYPE_IMAGE = "IMAGE_BANNER"
        private const val UPDATES_BANNER_TYPE_TEXT = "TEXT_BANNER"

        /**
         * This is the same string as UPDATES_BANNER_TYPE_IMAGE, but it is only compared after the
         * outer AD_BANNER type has matched, so the two never clash.
         */
        private const val ADVERTISEMENT_IMAGE_BANNER_BANNER_TYPE = "IMAGE_BANNER"

        private const val TITLE_KEY = "title"
        private const val REGIONIDENTIFIER_KEY = "region_identifier"
        private const val FORUMCONFIG_KEY = "forum_config"
        private const val SUBMITPOSTBUTTON_KEY = "submit_post_button"
        private const val HOLDERS_KEY = "holders"
        private const val NOTICE_HOLDER_KEY = "notice_holder"
        private const val POILISTING_HOLDER_KEY = "poi_listing_holder"
        private const val POI_HOLDER_KEY = "poi_holder"
        private const val POST_HOLDER_KEY = "post_holder"
        private const val BUNDLES_HOLDER_KEY = "bundles_holder"
        private const val UPDATESBANNER_HOLDER_KEY = "updates_banner_holder"
        private const val ADBANNER_HOLDER_KEY = "ad_banner_holder"

    }

}
