/*
 * Turns a JSON array of search items into a list of SearchResultEntity, choosing each item's class
 * from its "view_type" string. SearchResultWrapperDeserializer and SearchTabResultDeserializer
 * pass their "results" array and their own Gson context here. Because of that, each item is read
 * with whatever adapters are registered on that context. This mapping recognises more values than
 * SearchResultDeserializer does, and it returns no item for values it does not know instead of
 * mapping them to SearchGeomEntity.
 */
package app.json.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.SearchAlertEntity
import ir.obredex.domain.entity.search.SearchAutocorrectEntity
import ir.obredex.domain.entity.search.SearchBundleExactEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchContributeEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.SearchProductEntity
import ir.obredex.domain.entity.search.SearchQaEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchSubmitQueryEntity
import ir.obredex.domain.entity.search.SearchSuggestionEntity

/**
 * Parses search results, skipping items with an unknown view type.
 */
object SearchResultParser {
    /**
     * Entry point for the other deserializers. It hands the array and context unchanged to
     * parseResultEntities, so the result keeps the array's order and never has more items than the
     * array.
     */
    fun parseResults(
            array: JsonArray,
            context: JsonDeserializationContext
    ): List<SearchResultEntity> {
        return parseResultEntities(array, context)
    }

    private fun parseResultEntities(
            array: JsonArray,
            context: JsonDeserializationContext
    ): List<SearchResultEntity> {
        // Each element must be a JSON object with a "view_type" primitive. Otherwise asJsonObject
        // or asString throws, and the whole array fails rather than only that item. Items whose
        // type is unknown come back as null and are dropped, so a three-item array with one
        // "view_type" of "unknown" gives a two-item list.
        return array.mapNotNull { jsonElement ->
            jsonElement.asJsonObject.let {
                // Matching is exact and case-sensitive, and the values mix underscore and hyphen
                // forms ("exact_match_poi" but "bundle-poi"). Both "ad_poi" and "exact_match_poi"
                // yield SearchPoiExactEntity, so the class alone cannot tell them apart. The else
                // branch gives a null typed as SearchResultEntity, which keeps the when expression
                // nullable for mapNotNull.
                return@let when (it.getAsJsonPrimitive("view_type").asString) {
                    "exact_match_passage" -> context.deserialize<SearchPassageExactEntity>(
                            it, SearchPassageExactEntity::class.java)
                    "ad_poi" -> context.deserialize<SearchPoiExactEntity>(
                            it, SearchPoiExactEntity::class.java)
                    "exact_match_bundle" -> context.deserialize<SearchBundleExactEntity>(
                            it, SearchBundleExactEntity::class.java)
                    "review" -> context.deserialize<SearchContributeEntity>(
                            it, SearchContributeEntity::class.java)
                    "submit" -> context.deserialize<SearchSubmitQueryEntity>(
                            it, SearchSubmitQueryEntity::class.java)
                    "autocorrection" -> context.deserialize<SearchAutocorrectEntity>(
                            it, SearchAutocorrectEntity::class.java)
                    "product" -> context.deserialize<SearchProductEntity>(
                            it, SearchProductEntity::class.java)
                    "exact_match_neighborhood" -> context.deserialize<SearchExploreExactEntity>(
                            it, SearchExploreExactEntity::class.java)
                    "exact_match_poi" -> context.deserialize<SearchPoiExactEntity>(
                            it, SearchPoiExactEntity::class.java)
                    "qa" -> context.deserialize<SearchQaEntity>(it, SearchQaEntity::class.java)
                    "poi" -> context.deserialize<SearchPoiEntity>(it, SearchPoiEntity::class.java)
                    "geom" -> context.deserialize<SearchGeomEntity>(it, SearchGeomEntity::class.java)
                    "alert" -> context.deserialize<SearchAlertEntity>(
                            it, SearchAlertEntity::class.java)
                    "ad_banner" -> context.deserialize<SearchAdvertBannerEntity>(
                            it, SearchAdvertBannerEntity::class.java)
                    "exact_match_city" -> context.deserialize<SearchCityExactEntity>(
                            it, SearchCityExactEntity::class.java)
                    "query_suggestion" -> context.deserialize<SearchSuggestionEntity>(
                            it, SearchSuggestionEntity::class.java)
                    "bundle-poi" -> context.deserialize<SearchPoiBundleEntity>(
                            it, SearchPoiBundleEntity::class.java)
                    "explorable" -> context.deserialize<SearchExplorableEntity>(
                            it, SearchExplorableEntity::class.java)
                    "passage-list" -> context.deserialize<SearchPassageEntity>(
                            it, SearchPassageEntity::class.java)
                    else -> null as? SearchResultEntity
                }
            }
        }.filterNotNull()
    }
}
