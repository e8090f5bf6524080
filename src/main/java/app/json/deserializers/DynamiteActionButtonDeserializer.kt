/*
 * Turns one JSON button object into a DynamiteActionButtonEntity. The nested action is handed back
 * to the Gson context, so whichever adapter the Gson instance has for DynamiteActionEntity builds
 * it. Text, icon and button type are read directly here.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonType
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import java.lang.reflect.Type

class DynamiteActionButtonDeserializer : JsonDeserializer<DynamiteActionButtonEntity> {

    companion object {
        private const val ACTION_KEY = "action"
        private const val BTN_TYPE_KEY = "btn_type"
        private const val TEXT_KEY = "text"
        private const val ICON_KEY = "icon"

        private const val BTN_TYPE_PRIMARY_VALUE = "primary"
        private const val BTN_TYPE_SECONDARY_VALUE = "secondary"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DynamiteActionButtonEntity {
        // The action is built before any other field, so an exception from the action adapter
        // aborts the whole button.
        val action =
            context.deserialize<DynamiteActionEntity>(json.asJsonObject.get(ACTION_KEY), DynamiteActionEntity::class.java)
        return DynamiteActionButtonEntity(
            action = action,
            text = json.asJsonObject.get(TEXT_KEY)?.let {
                // An absent key and an explicit JSON null both give null; any other element must
                // be readable as a string. The same rule holds for icon below.
                if (it.isJsonNull) null else it.asString
            },
            icon = json.asJsonObject.get(ICON_KEY)?.let {
                if (it.isJsonNull) null else it.asString
            },
            buttonType = json.asJsonObject.get(BTN_TYPE_KEY).asString.let {
                // Matching is exact and case-sensitive, so "Primary" or an unknown value such as
                // "link" becomes TERTIARY rather than failing.
                when (it) {
                    BTN_TYPE_PRIMARY_VALUE -> DynamiteActionButtonType.PRIMARY
                    BTN_TYPE_SECONDARY_VALUE -> DynamiteActionButtonType.SECONDARY
                    else -> DynamiteActionButtonType.TERTIARY
                }
            }
        )
    }

}
