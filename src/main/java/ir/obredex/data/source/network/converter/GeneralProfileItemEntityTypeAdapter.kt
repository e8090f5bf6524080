/*
 * Picks the profile item class from the "type" string of a JSON object, then has the context
 * deserialize the same object as that class.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.GeneralProfileItemEntity
import java.lang.reflect.Type

class GeneralProfileItemEntityTypeAdapter : JsonDeserializer<GeneralProfileItemEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GeneralProfileItemEntity? {
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        // Only "stat" and "info" are handled. Any other type, such as "badge", returns null, which
        // the nullable return type allows.
        return when {
            type == "stat" -> context.deserialize(
                json.asJsonObject,
                GeneralProfileItemEntity.StatItemEntity::class.java
            ) as GeneralProfileItemEntity
            type == "info" -> context.deserialize(
                json.asJsonObject,
                GeneralProfileItemEntity.InfoItemEntity::class.java
            ) as GeneralProfileItemEntity
            else -> null
        }
    }
}
