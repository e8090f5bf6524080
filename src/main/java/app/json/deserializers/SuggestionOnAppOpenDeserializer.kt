/*
 * Resolves a suggestion's "type" string to one of the SuggestionOnAppOpenEntity subclasses through
 * the SuggestionType enum. The whole JSON object is then deserialized as that subclass via the
 * Gson context.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionType
import java.lang.reflect.Type
import java.util.Locale

class SuggestionOnAppOpenDeserializer : JsonDeserializer<SuggestionOnAppOpenEntity> {
    companion object

    private fun resolveClassType(typeName: String): Type {
        // Upper-casing with Locale.ROOT lets "favorite" match FAVORITE whatever the device locale.
        // A name with no enum constant makes valueOf throw IllegalArgumentException first, so only
        // a constant other than the three listed reaches the JsonParseException.
        return when (SuggestionType.valueOf(typeName.uppercase(Locale.ROOT))) {
            SuggestionType.FAVORITE -> SuggestionOnAppOpenEntity.Favorite::class.java
            SuggestionType.DESTINATION -> SuggestionOnAppOpenEntity.Destination::class.java
            SuggestionType.QUICK_ACCESS -> SuggestionOnAppOpenEntity.QuickAccess::class.java
            else -> throw JsonParseException(
                String.format(
                    "Requested suggestion type [%s] not supported", typeName
                )
            )
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SuggestionOnAppOpenEntity {
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        // The whole object, including "type", is passed on, so each subclass reads its fields from
        // the top level.
        val deserializedInstance = context.deserialize<Any>(json, resolveClassType(type))
        return deserializedInstance as SuggestionOnAppOpenEntity
    }
}
