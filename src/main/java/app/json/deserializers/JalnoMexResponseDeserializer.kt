/*
 * Builds a JalnoMexResponseEntity from a JSON object. The "type" and "id" strings are read
 * directly, and the nested "banner" and "button_banner" objects go to the Gson context to be read
 * as their own types.
 */
package app.json.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.home.advert.JalnoMexBannerEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import java.lang.reflect.Type

class JalnoMexResponseDeserializer : JsonDeserializer<JalnoMexResponseEntity> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): JalnoMexResponseEntity {
        // "type" and "id" are required. If either member is absent, getAsJsonPrimitive returns
        // null and reading asString on it throws, which fails the whole parse.
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        // Only the inner object is passed on, so Banner and ButtonBanner read their fields
        // relative to it rather than to the response root.
        val banner: JalnoMexBannerEntity.Banner? = context.deserialize(
            json.asJsonObject.getAsJsonObject("banner"),
            JalnoMexBannerEntity.Banner::class.java
        )
        val buttonBanner: JalnoMexBannerEntity.ButtonBanner? = context.deserialize(
            json.asJsonObject.getAsJsonObject("button_banner"),
            JalnoMexBannerEntity.ButtonBanner::class.java
        )
        return JalnoMexResponseEntity(
            type,
            id,
            banner,
            buttonBanner
        )
    }
}
