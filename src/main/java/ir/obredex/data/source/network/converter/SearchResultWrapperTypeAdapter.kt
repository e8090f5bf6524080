/*
 * Builds a search result wrapper from two parts: the "results" array, parsed by
 * SearchResultListParser with this context, and the "tabs" object, read as a string-to-string map.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import ir.obredex.domain.entity.search.SearchResultWrapper
import java.lang.reflect.Type
import app.json.deserializers.SearchResultParser as SearchResultListParser

class SearchResultWrapperTypeAdapter : JsonDeserializer<SearchResultWrapper> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultWrapper {
        val items = json.asJsonObject.getAsJsonArray("results")
        val fetchedResults = SearchResultListParser.parseResults(items, context)
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type at runtime,
        // so the context reads "tabs" with String keys and values.
        val tabsType = object : TypeToken<Map<String, String>>() {}.type
        val tabs = context.deserialize<Map<String, String>>(json.asJsonObject.getAsJsonObject("tabs"), tabsType)
        return SearchResultWrapper(fetchedResults, tabs)
    }
}
