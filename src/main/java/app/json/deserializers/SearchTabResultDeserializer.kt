/*
 * Wraps a tab's search items in a SearchTabResult. It reuses SearchResultParser, so items with
 * unrecognised "view_type" values are dropped in the same way as in
 * SearchResultWrapperDeserializer.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchTabResult
import java.lang.reflect.Type

class SearchTabResultDeserializer : JsonDeserializer<SearchTabResult> {
    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): SearchTabResult {
        val results = json.asJsonObject.getAsJsonArray("results")
        return SearchTabResult(SearchResultParser.parseResults(results, context))
    }
}
