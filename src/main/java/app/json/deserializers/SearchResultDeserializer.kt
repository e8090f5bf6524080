/*
 * Chooses the concrete SearchResultEntity subtype for a single search item from its "view_type"
 * string. The Gson context then deserializes the same JSON into that class, so each subtype's own
 * adapter or reflective mapping fills its fields. SearchResultParser does the same for whole
 * arrays, but it drops unknown items where this class has a fallback.
 */
package app.json.deserializers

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

class SearchResultDeserializer : JsonDeserializer<SearchResultEntity> {
    /**
     * The whole element is passed on, not a child object, so every subtype reads its fields from
     * the same level as "view_type".
     */
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): SearchResultEntity {
        // A missing "view_type" throws. A value that is not listed does not fail: it becomes
        // SearchGeomEntity. For example, "exact_match_city" yields SearchCityExactEntity, while
        // "geom", "qa" or "alert" all reach the else branch and become SearchGeomEntity.
        return when (json.asJsonObject.getAsJsonPrimitive("view_type").asString) {
            "exact_match_passage" -> context.deserialize<SearchPassageExactEntity>(
                    json, SearchPassageExactEntity::class.java)
            "exact_match_neighborhood" -> context.deserialize<SearchExploreExactEntity>(
                    json, SearchExploreExactEntity::class.java)
            "exact_match_poi" -> context.deserialize<SearchPoiExactEntity>(
                    json, SearchPoiExactEntity::class.java)
            "poi" -> context.deserialize<SearchPoiEntity>(json, SearchPoiEntity::class.java)
            "exact_match_city" -> context.deserialize<SearchCityExactEntity>(
                    json, SearchCityExactEntity::class.java)
            "bundle-poi" -> context.deserialize<SearchPoiBundleEntity>(
                    json, SearchPoiBundleEntity::class.java)
            "explorable" -> context.deserialize<SearchExplorableEntity>(
                    json, SearchExplorableEntity::class.java)
            "passage-list" -> context.deserialize<SearchPassageEntity>(
                    json, SearchPassageEntity::class.java)
            else -> context.deserialize<SearchGeomEntity>(json, SearchGeomEntity::class.java)
        }
    }
}
