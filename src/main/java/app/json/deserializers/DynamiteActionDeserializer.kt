/*
 * Maps a JSON action object to one of the DynamiteActionEntity subtypes by its "type" string,
 * reading the type-specific fields from the nested "data" object. An unknown type, or a missing or
 * null data object, yields the DynamiteUnsupportedAction singleton rather than failing, which lets
 * the button list drop such buttons. A required field missing inside data still throws.
 */
package app.json.deserializers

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

class DynamiteActionDeserializer : JsonDeserializer<DynamiteActionEntity> {

    companion object {
        private const val TYPE_KEY = "type"
        private const val DATA_KEY = "data"

        private const val OPEN_URL_TYPE = "open_url"
        private const val CALL_TYPE = "call"
        private const val SHARE_TYPE = "share"
        private const val DEEP_LINK_TYPE = "deeplink"
        private const val PRODUCT_MENU_TYPE = "product_menu"
        private const val NAVIGATION_TYPE = "navigation"

        private const val URL_KEY = "url"
        private const val PHONE_NUMBER_KEY = "phone_number"
        private const val TOKEN_KEY = "token"
        private const val TITLE_KEY = "title"
        private const val CONTENT_TO_SHARE_KEY = "content_to_share"
        private const val FEATURE_KEY = "feature"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DynamiteActionEntity {
        // type is required; a missing key makes asString throw before data is looked at.
        val type = json.asJsonObject.get(TYPE_KEY).asString
        // This check runs before the type is matched, so even a known type such as "call" with no
        // data becomes unsupported instead of throwing.
        val data = json.asJsonObject.get(DATA_KEY)?.takeIf { it.isJsonNull.not() }?.asJsonObject
            ?: return DynamiteUnsupportedAction
        // Type matching is exact and case-sensitive; any other string falls to the else branch.
        return when (type) {
            OPEN_URL_TYPE -> {
                DynamiteOpenUrlActionEntity(data.get(URL_KEY).asString)
            }
            // Both phone_number and token must be present; either one missing throws.
            CALL_TYPE -> {
                DynamiteCallActionEntity(
                    data.get(PHONE_NUMBER_KEY).asString,
                    data.get(TOKEN_KEY).asString
                )
            }
            SHARE_TYPE -> {
                DynamiteShareActionEntity(
                    data.get(TITLE_KEY).asString,
                    data.get(CONTENT_TO_SHARE_KEY).asString
                )
            }
            // Shares the "url" key with open_url; only the resulting entity class differs.
            DEEP_LINK_TYPE -> {
                DynamiteDeepLinkActionEntity(
                    data.get(URL_KEY).asString
                )
            }
            PRODUCT_MENU_TYPE -> {
                DynamiteProductMenuActionEntity(
                    token = data.get(TOKEN_KEY).asString
                )
            }
            NAVIGATION_TYPE -> {
                // The feature is parsed through the context, so this relies on whatever adapter
                // the Gson instance has for the GeoJSON Feature type.
                val feature = context.deserialize<Feature>(data.get(FEATURE_KEY), Feature::class.java)
                // Only a Point geometry is accepted: a LineString or any other geometry makes the
                // cast throw.
                DynamiteNavigationActionEntity(feature.geometry() as Point)
            }
            else -> DynamiteUnsupportedAction
        }
    }

}
