/*
 * Chooses the SearchResultPreviewEntity subtype for one preview item from its "view_type" string.
 * The same JSON object is then deserialized into that subtype through the Gson context.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.AdvertBannerSearchPreviewEntity
import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity
import java.lang.reflect.Type

class SearchResultPreviewDeserializer : JsonDeserializer<SearchResultPreviewEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultPreviewEntity {
        // "ad_poi" and "poi-item" both map to PoiSearchPreviewEntity. Any other value throws
        // IllegalStateException through error, and a missing "view_type" throws even earlier, so
        // one bad item fails the enclosing parse instead of being skipped.
        return when (json.asJsonObject.getAsJsonPrimitive("view_type").asString) {
            "ad_poi" -> context.deserialize<PoiSearchPreviewEntity>(json, PoiSearchPreviewEntity::class.java)
            "ad_banner" -> context.deserialize<AdvertBannerSearchPreviewEntity>(
                json, AdvertBannerSearchPreviewEntity::class.java
            )
            "poi-item" -> context.deserialize<PoiSearchPreviewEntity>(json, PoiSearchPreviewEntity::class.java)
            "passage-item" -> context.deserialize<PassageSearchPreviewEntity>(json, PassageSearchPreviewEntity::class.java)
            else -> error("view type is not valid")
        }
    }
}
