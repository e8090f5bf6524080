/*
 * Reads the JSON "type" field, maps it to a concrete SuggestionOnAppOpenEntity subclass, and has
 * Gson's context deserialize the same JSON object as that subclass.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionType

import java.lang.reflect.Type
import java.util.Locale

class SuggestionOnAppOpenTypeAdapter :
    JsonDeserializer<SuggestionOnAppOpenEntity> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SuggestionOnAppOpenEntity {
        val jsonObject = json.asJsonObject
        // The "type" value must be present, and matching ignores case, so "favorite" and
        // "FAVORITE" both resolve to FAVORITE.
        var type = jsonObject.getAsJsonPrimitive("type").asString
        val suggestionClassType = getSuggestionClassType(type)
        return context.deserialize(json, suggestionClassType)
    }

    private fun getSuggestionClassType(typeName: String): Type {
        // valueOf throws IllegalArgumentException, not JsonParseException, for a name with no
        // matching constant; the else branch only covers constants that have no subclass here.
        return when (SuggestionType.valueOf(typeName.uppercase(Locale.ROOT))) {
            SuggestionType.FAVORITE -> SuggestionOnAppOpenEntity.Favorite::class.java
            SuggestionType.DESTINATION -> SuggestionOnAppOpenEntity.Destination::class.java
            SuggestionType.QUICK_ACCESS -> SuggestionOnAppOpenEntity.QuickAccess::class.java
            else -> throw JsonParseException(
                String.format(
                    "Requested suggestion type [%s] not supported",
                    typeName
                )
            )
        }
    }

    companion object
}
