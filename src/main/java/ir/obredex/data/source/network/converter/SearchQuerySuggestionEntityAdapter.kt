/*
 * Builds a search suggestion group from one JSON object. Its "type", "view_type", "title" and "id"
 * strings are copied, and only the "search_query" entries of its "suggestions" array are
 * deserialized.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchSuggestionEntity
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity
import java.lang.reflect.Type

class SearchQuerySuggestionEntityAdapter : JsonDeserializer<SearchSuggestionEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchSuggestionEntity {
        val types = json.asJsonObject.getAsJsonArray("suggestions")
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val viewType = json.asJsonObject.getAsJsonPrimitive("view_type").asString
        val title = json.asJsonObject.getAsJsonPrimitive("title").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        val queries = ArrayList<SuggestSearchQueryEntity>()
        // Entries of any other type are skipped, so an array of a search_query, an entry of
        // another type and a second search_query yields two queries. Every entry must still carry
        // a "type" string.
        for (item in types) {
            val suggestion =
                if (item.asJsonObject.getAsJsonPrimitive("type").asString == "search_query")
                    context.deserialize(
                        item.asJsonObject,
                        SuggestSearchQueryEntity::class.java
                    ) as SuggestSearchQueryEntity
                else null
                    ?: continue
            queries.add(suggestion)
        }
        // The constructor takes the view type first, then id, type and title, which is not the
        // order they were read in.
        return SearchSuggestionEntity(viewType, id, type, title, queries)
    }
}
