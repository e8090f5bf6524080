/*
 * Maps an action JSON object to one action entity class, chosen by its "type" string, reading that
 * type's fields from the nested "data" object. An unknown type, or a "data" that is missing or
 * JSON null, yields the DynamiteUnsupportedAction object, which the button list deserializer
 * removes.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.poi.DynamiteCallActionEntity
import ir.obredex.domain.entity.poi.DynamiteDeepLinkActionEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import ir.obredex.domain.entity.poi.DynamiteOpenUrlActionEntity
import ir.obredex.domain.entity.poi.DynamiteProductMenuActionEntity
import ir.obredex.domain.entity.poi.DynamiteShareActionEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction
import java.lang.reflect.Type

class DynamiteActionEntityTypeAdapter : JsonDeserializer<DynamiteActionEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DynamiteActionEntity {

        val actionType = json.asJsonObject.get("type").asString
        // This early return runs before the type is checked. A known type such as "call" still
        // becomes DynamiteUnsupportedAction when "data" is absent, while "type" itself is read
        // first and must be present.
        val actionData = json.asJsonObject.get("data")
            ?.takeIf { it.isJsonNull.not() }
            ?.asJsonObject
            ?: return DynamiteUnsupportedAction

        // Each branch reads its fields with asString, so a missing field inside "data" throws
        // instead of giving null. For "navigation", "feature" is deserialized by the context as a
        // GeoJSON Feature, and only its geometry is kept, cast to Point.
        return when (actionType) {
            "product_menu" -> DynamiteProductMenuActionEntity(
                token = actionData.get("token").asString
            )
            "call" -> DynamiteCallActionEntity(
                phone = actionData.get("phone_number").asString,
                token = actionData.get("token").asString
            )
            "share" -> DynamiteShareActionEntity(
                title = actionData.get("title").asString,
                contentToShare = actionData.get("content_to_share").asString
            )
            "open_url" -> DynamiteOpenUrlActionEntity(
                url = actionData.get("url").asString
            )
            "deeplink" -> DynamiteDeepLinkActionEntity(
                url = actionData.get("url").asString
            )
            "navigation" -> DynamiteNavigationActionEntity(
                point = (context.deserialize(
                    actionData.get("feature"), Feature::class.java
                ) as Feature).geometry() as Point
            )
            else -> DynamiteUnsupportedAction
        }
    }
}
