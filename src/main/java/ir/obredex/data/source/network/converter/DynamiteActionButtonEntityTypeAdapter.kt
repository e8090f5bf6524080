/*
 * Builds a button entity from one JSON object. The "action" member is handed to the context, which
 * deserializes it as DynamiteActionEntity, while "text", "icon" and "btn_type" are read directly
 * as strings.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonType
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import java.lang.reflect.Type

class DynamiteActionButtonEntityTypeAdapter : JsonDeserializer<DynamiteActionButtonEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DynamiteActionButtonEntity {
        // "text" and "icon" become null when they are missing or JSON null. "btn_type" must be
        // present, and any value other than "primary" or "secondary", for example "link", maps to
        // TERTIARY.
        return DynamiteActionButtonEntity(
            context.deserialize(
                json.asJsonObject.get("action"),
                DynamiteActionEntity::class.java
            ),
            if (json.asJsonObject.get("text")?.isJsonNull == false)
                json.asJsonObject.get("text").asString else null,
            if (json.asJsonObject.get("icon")?.isJsonNull == false)
                json.asJsonObject.get("icon").asString else null,
            when (json.asJsonObject.get("btn_type").asString) {
                "primary" -> DynamiteActionButtonType.PRIMARY
                "secondary" -> DynamiteActionButtonType.SECONDARY
                else -> DynamiteActionButtonType.TERTIARY
            }
        )
    }

    companion object
}
