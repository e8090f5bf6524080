/*
 * Builds a TrendResultWrapper from an optional title and the trends array. For each element, it
 * picks a concrete TrendResultEntity subclass from the element's "type" field and passes that
 * element to Gson's context to deserialize.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ir.obredex.domain.entity.search.TrendPoiEntity
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendResultWrapper
import ir.obredex.domain.entity.search.TrendSearchQueryEntity
import ir.obredex.domain.entity.search.TrendSubmitQueryEntity

import java.lang.reflect.Type

class TrendResultWrapperTypeAdapter : JsonDeserializer<TrendResultWrapper> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TrendResultWrapper {
        // The safe call turns a missing title into null instead of failing.
        val title = json.asJsonObject.getAsJsonPrimitive("title")?.asString
        // Unlike the title, "trends" is required, because an absent key yields null here and the
        // loop below cannot iterate it.
        val jsonArray = json.asJsonObject.getAsJsonArray("trends")
        val list = mutableListOf<TrendResultEntity>()

        for (jsonElement in jsonArray) {
            val type = jsonElement.asJsonObject.getAsJsonPrimitive("type").asString
            var trendResultEntity: TrendResultEntity? = null
            // Any type other than poi, search_query and submit_query leaves the entity null, so
            // the element is dropped, and an array holding only such types gives an empty list.
            when (type) {
                "poi" -> {
                    trendResultEntity =
                        context.deserialize(jsonElement.asJsonObject, TrendPoiEntity::class.java)
                }
                "search_query" -> {
                    trendResultEntity =
                        context.deserialize(
                            jsonElement.asJsonObject,
                            TrendSearchQueryEntity::class.java
                        )
                }
                "submit_query" -> {
                    trendResultEntity =
                        context.deserialize(
                            jsonElement.asJsonObject,
                            TrendSubmitQueryEntity::class.java
                        )
                }
            }
            trendResultEntity?.let { list.add(trendResultEntity) }
        }

        return TrendResultWrapper(title, list)
    }
}
