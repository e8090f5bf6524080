/*
 * Builds a SearchResultWrapper from a response object. Its "results" array is parsed through
 * SearchResultParser, and its "tabs" object is read as a string-to-string map.
 */
package app.json.deserializers

import com.google.common.reflect.TypeToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchResultWrapper
import java.lang.reflect.Type

class SearchResultWrapperDeserializer : JsonDeserializer<SearchResultWrapper> {
    /**
     * Subclassing TypeToken keeps the generic arguments at runtime, so the context is asked for
     * Map<String, String> and not a raw Map.
     */
    private class StringMapTypeToken : TypeToken<Map<String, String>>()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultWrapper {
        val results = json.asJsonObject.getAsJsonArray("results")
        val searchResults = SearchResultParser.parseResults(results, context)
        val tabs = context.deserialize<Map<String, String>>(
            json.asJsonObject.getAsJsonObject("tabs"),
            StringMapTypeToken().type
        )
        return SearchResultWrapper(searchResults, tabs)
    }
}
