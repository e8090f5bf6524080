/*
 * Dispatches a search result JSON object on its "view_type" string to one of nine entity classes.
 * The context then deserializes the full object, including the view type field, as the chosen
 * class.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import java.lang.reflect.Type

/**
 * Converts Json object to [SearchResultEntity] based on its view type.
 */
class SearchResultTypeAdapter : JsonDeserializer<SearchResultEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultEntity {
        // A missing "view_type" gives a null primitive, and reading asString on it throws.
        val viewType = json.asJsonObject.getAsJsonPrimitive("view_type").asString
        // Nothing is rejected here: any unlisted view type, including a misspelled one such as
        // "exact_match_citi", falls through to SearchGeomEntity.
        return when (viewType) {
            "poi" -> context.deserialize(json, SearchPoiEntity::class.java)
            "explorable" -> context.deserialize(json, SearchExplorableEntity::class.java)
            "passage-list" -> context.deserialize(json, SearchPassageEntity::class.java)
            "bundle-poi" -> context.deserialize(json, SearchPoiBundleEntity::class.java)
            "exact_match_neighborhood" -> context.deserialize(json, SearchExploreExactEntity::class.java)
            "exact_match_city" -> context.deserialize(json, SearchCityExactEntity::class.java)
            "exact_match_poi" -> context.deserialize(json, SearchPoiExactEntity::class.java)
            "exact_match_passage" -> context.deserialize(json, SearchPassageExactEntity::class.java)
            else -> context.deserialize(json, SearchGeomEntity::class.java)
        }
    }
}
