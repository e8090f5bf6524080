/*
 * Describes a button styled by data: an optional title, icon, colours and action, plus a required
 * type, all read from JSON by Gson.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.DynamicAction

data class Button(
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("border_color")
    val borderColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("icon_color")
    val iconColor: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("type")
    val type: Type,
    @SerializedName("action")
    val action: DynamicAction?,
) {
    /**
     * Gson picks the constant by its SerializedName, and key repeats the same text for code that
     * needs the string.
     */
    enum class Type(val key: String) {
        @SerializedName("default")
        DEFAULT("default"),

        @SerializedName("favorite")
        FAVORITE("favorite")
    }
}
