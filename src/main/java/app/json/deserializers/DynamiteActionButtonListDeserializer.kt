/*
 * Reads a JSON array of buttons and builds each element through the context's button adapter.
 * Buttons whose action came back as DynamiteUnsupportedAction are dropped, so the list keeps array
 * order but may be shorter or even empty.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction
import java.lang.reflect.Type

class DynamiteActionButtonListDeserializer : JsonDeserializer<List<DynamiteActionButtonEntity>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<DynamiteActionButtonEntity> {
        // unsupported buttons will be filtered out
        return json.asJsonArray.map { context.deserialize<DynamiteActionButtonEntity>(it, DynamiteActionButtonEntity::class.java) }.filterNot { it.action is DynamiteUnsupportedAction }
    }

}
