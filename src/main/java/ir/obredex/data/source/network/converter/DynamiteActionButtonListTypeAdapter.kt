/*
 * Turns a JSON array into a list of buttons by deserializing each element through the context,
 * then dropping every button whose action came back as DynamiteUnsupportedAction.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction
import java.lang.reflect.Type

class DynamiteActionButtonListTypeAdapter : JsonDeserializer<List<DynamiteActionButtonEntity>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<DynamiteActionButtonEntity> {

        return json.asJsonArray.map {
            context.deserialize<DynamiteActionButtonEntity>(it, DynamiteActionButtonEntity::class.java)
        }.filter {
            it.action !is DynamiteUnsupportedAction
        }
    }
}
