/*
 * Builds the explore feed response from one JSON object. "title" and "region_identifier" are
 * required strings, the forum config and submit-post button are optional nested objects, and the
 * "holders" array becomes a list of holder entities. Each holder is chosen by its own "type"
 * string and deserialized through the context from a sub-object whose key depends on that type.
 * Entries the code does not recognise are skipped, so one unknown holder does not fail the whole
 * response.
 */
package ir.obredex.data.source.network.converter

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

class ExploreFeedResponseEntityTypeAdapter : JsonDeserializer<ExploreFeedResponseEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ExploreFeedResponseEntity {
        val title = json.asJsonObject.getAsJsonPrimitive("title").asString
        val regionIdentifier =
            json.asJsonObject.getAsJsonPrimitive("region_identifier").asString
        // "forum_config" counts as absent both when the key is missing and when its value is JSON
        // null. Any other value is cast to JsonObject, so a string or array here throws
        // ClassCastException.
        val forumConfig = if (json.asJsonObject.has("forum_config") &&
            !json.asJsonObject.get("forum_config").isJsonNull
        ) context.deserialize(
            json.asJsonObject.get("forum_config") as JsonObject,
            ForumConfig::class.java
        ) as ForumConfig? else null
        // A missing or JSON-null "submit_post_button" gives null. Anything else is cast to JsonObject before
        // it is deserialized.
        val submitPostButton =
            json.asJsonObject.get("submit_post_button").let {
                if (it == null || it is JsonNull) null
                else context.deserialize(it as JsonObject, ExploreLinkButtonEntity::class.java) as ExploreLinkButtonEntity?
            }
        // The "holders" array is required, and each element must be an object carrying a "type"
        // string.
        val exploreFeedItemHolders = json.asJsonObject.getAsJsonArray("holders")
        val holdersList = ArrayList<ExploreFeedHolderEntity>()
        for (item in exploreFeedItemHolders) {
            val type = item.asJsonObject.getAsJsonPrimitive("type").asString
            // Each known type reads its own key; for example, "POI" reads "poi_holder" as
            // ExploreFeedHolderEntity.Poi. An unknown type, or a null result from the context,
            // reaches the elvis and continues, so that entry is left out and the remaining holders
            // keep their order.
            val holder = when (type) {
                "NOTICE" -> context.deserialize(
                    item.asJsonObject.getAsJsonObject("notice_holder"),
                    ExploreFeedHolderEntity.Notice::class.java
                ) as ExploreFeedHolderEntity?
                "POI_LISTING" -> context.deserialize(
                    item.asJsonObject.getAsJsonObject("poi_listing_holder"),
                    ExploreFeedHolderEntity.PoiListing::class.java
                ) as ExploreFeedHolderEntity?
                "POI" -> context.deserialize(
                    item.asJsonObject.getAsJsonObject("poi_holder"),
                    ExploreFeedHolderEntity.Poi::class.java
                ) as ExploreFeedHolderEntity?
                "POST" -> context.deserialize(
                    item.asJsonObject.getAsJsonObject("post_holder"),
                    ExploreFeedHolderEntity.Post::class.java
                ) as ExploreFeedHolderEntity?
                "BUNDLES" -> context.deserialize(
                    item.asJsonObject.getAsJsonObject("bundles_holder"),
                    ExploreFeedHolderEntity.Bundles::class.java
                ) as ExploreFeedHolderEntity?
                "UPDATES_BANNER" -> {
                    // UPDATES_BANNER nests a second "type" inside "updates_banner_holder".
                    // "IMAGE_BANNER" becomes UpdatesBanner, "TEXT_BANNER" becomes TextBanner, and
                    // any other value is skipped just like an unknown holder type.
                    val it = item.asJsonObject.getAsJsonObject("updates_banner_holder")
                    val updateBannerType = it.getAsJsonPrimitive("type").asString
                    when {
                        updateBannerType == "IMAGE_BANNER" -> context.deserialize(
                            it,
                            ExploreFeedHolderEntity.UpdatesBanner::class.java
                        ) as ExploreFeedHolderEntity?
                        updateBannerType == "TEXT_BANNER" -> context.deserialize(
                            it,
                            ExploreFeedHolderEntity.TextBanner::class.java
                        ) as ExploreFeedHolderEntity?
                        else -> null
                    }
                }
                else -> null
            } ?: continue
            holdersList.add(holder)
        }
        // The arguments are positional, so their order (title, region, holders, button, forum
        // config) must match the constructor of ExploreFeedResponseEntity.
        return ExploreFeedResponseEntity(
            title, regionIdentifier, holdersList, submitPostButton, forumConfig
        )
    }
}
