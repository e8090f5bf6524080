/*
 * Wraps the "results" array of a tab response in a SearchTabResult, using the same
 * SearchResultListParser call as the wrapper deserializer but with no tabs map.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchTabResult
import java.lang.reflect.Type
import app.json.deserializers.SearchResultParser as SearchResultListParser

class SearchTabResultTypeAdapter : JsonDeserializer<SearchTabResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchTabResult {
        // The "results" member must be present as a JSON array.
        val items = json.asJsonObject.getAsJsonArray("results")
        val fetchedResults = SearchResultListParser.parseResults(items, context)
        return SearchTabResult(fetchedResults)
    }
}
