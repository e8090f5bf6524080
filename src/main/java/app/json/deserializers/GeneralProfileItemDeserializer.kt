/*
 * Picks the concrete GeneralProfileItemEntity subclass from the object's "type" field and lets the
 * context build it from the whole object, type field included.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.GeneralProfileItemEntity
import java.lang.reflect.Type

class GeneralProfileItemDeserializer : JsonDeserializer<GeneralProfileItemEntity> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GeneralProfileItemEntity? {
        val type = json.asJsonObject.getAsJsonPrimitive(TYPE).asString
        // Only "stat" and "info" are recognised, case-sensitively. Any other type yields null
        // instead of an item, and a missing type throws at the asString call above.
        return when (type) {
            STAT -> return context.deserialize<GeneralProfileItemEntity.StatItemEntity>(
                json.asJsonObject,
                GeneralProfileItemEntity.StatItemEntity::class.java
            )
            INFO -> return context.deserialize<GeneralProfileItemEntity.InfoItemEntity>(
                json.asJsonObject,
                GeneralProfileItemEntity.InfoItemEntity::class.java
            )
            else -> null
        }
    }

    companion object {
        private const val TYPE = "type"

        private const val STAT = "stat"
        private const val INFO = "info"
    }

}
