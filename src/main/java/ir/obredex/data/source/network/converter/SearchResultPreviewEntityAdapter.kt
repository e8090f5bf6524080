/*
 * Dispatches a preview JSON object on its "view_type" string and has the context deserialize the
 * whole object as either the poi or the passage preview entity.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity
import java.lang.reflect.Type

/**
 * Converts Json object to [SearchResultPreviewEntity] based on its view type.
 */
class SearchResultPreviewEntityAdapter : JsonDeserializer<SearchResultPreviewEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultPreviewEntity {
        val viewType = json.asJsonObject.getAsJsonPrimitive("view_type").asString
        // Any view type other than "poi-item" or "passage-item" throws IllegalStateException,
        // which propagates out of this deserializer instead of skipping the item.
        return when (viewType) {
            "poi-item" -> context.deserialize(json, PoiSearchPreviewEntity::class.java)
            "passage-item" -> context.deserialize(json, PassageSearchPreviewEntity::class.java)
            else -> throw IllegalStateException("view type is not valid")
        }
    }
}
