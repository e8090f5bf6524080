/*
 * Builds a TrendResultWrapper from an optional "title" string and a required "trends" array. Each
 * trend becomes a TrendPoiEntity, TrendSearchQueryEntity or TrendSubmitQueryEntity according to
 * its "type" string, and any other type is left out.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.TrendPoiEntity
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendResultWrapper
import ir.obredex.domain.entity.search.TrendSearchQueryEntity
import ir.obredex.domain.entity.search.TrendSubmitQueryEntity
import java.lang.reflect.Type

class TrendResultWrapperDeserializer : JsonDeserializer<TrendResultWrapper> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TrendResultWrapper {
        // The safe call lets "title" be absent, giving a null title. "trends" and each trend's
        // "type" have no such guard, so a missing one throws.
        val title = json.asJsonObject.getAsJsonPrimitive("title")?.asString
        val trends = json.asJsonObject.getAsJsonArray("trends")
        return TrendResultWrapper(title, trends.mapNotNull { jsonElement ->
            jsonElement.asJsonObject.let {
                // Unrecognised types yield null, which mapNotNull removes. For example, trends
                // typed poi, banner and submit_query give two entities, TrendPoiEntity then
                // TrendSubmitQueryEntity, in array order.
                when (it.getAsJsonPrimitive("type").asString) {
                    "poi" -> context.deserialize<TrendPoiEntity>(it, TrendPoiEntity::class.java)
                    "search_query" -> context.deserialize<TrendSearchQueryEntity>(
                        it,
                        TrendSearchQueryEntity::class.java
                    )
                    "submit_query" -> context.deserialize<TrendSubmitQueryEntity>(
                        it,
                        TrendSubmitQueryEntity::class.java
                    )
                    else -> null as? TrendResultEntity
                }
            }

        })
    }
}
