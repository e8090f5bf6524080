/*
 * Builds a SearchSuggestionEntity from a suggestion block. It reads the block's "type",
 * "view_type", "title" and "id" strings, all of which are required. From the "suggestions" array
 * it keeps only the entries whose own "type" is "search_query".
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchSuggestionEntity
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity
import java.lang.reflect.Type

class SearchSuggestionDeserializer : JsonDeserializer<SearchSuggestionEntity> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchSuggestionEntity {
        val suggestions = json.asJsonObject.getAsJsonArray("suggestions")
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val viewType = json.asJsonObject.getAsJsonPrimitive("view_type").asString
        val title = json.asJsonObject.getAsJsonPrimitive("title").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        val searchQueries = suggestions.map { jsonElement ->
            jsonElement.asJsonObject.let {
                // Entries of any other type become null and filterNotNull removes them. For
                // example, entries typed search_query, poi and search_query give a two-item list
                // in their original order. An entry with no "type" throws.
                when (it.getAsJsonPrimitive("type").asString) {
                    "search_query" -> return@let context.deserialize<SuggestSearchQueryEntity>(
                        it, SuggestSearchQueryEntity::class.java
                    )
                    else -> return@let null as? SuggestSearchQueryEntity
                }
            }
        }.filterNotNull()
        // The constructor takes viewType before id and type, an order different from the one in
        // which the values are read.
        return SearchSuggestionEntity(viewType, id, type, title, searchQueries)
    }
}
