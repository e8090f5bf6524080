/*
 * Defines the kinds of option a message can carry as a sealed class of four data classes, each
 * with Gson field names and a private type tag whose default matches an OptionType constant.
 */
package commune

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiEntity

sealed class CommuneOption {
    enum class OptionType {
        POI_LIST,
        TEXT_SUGGESTIONS,
        KEYBOARD,
        NOT_SUPPORTED;
        companion object {

            /**
             * Matching is exact and case-sensitive: "KEYBOARD" gives KEYBOARD, while "keyboard" or
             * any unknown name throws IllegalStateException.
             */
            fun parse(name: String) = values().find { it.name == name }
                    ?: throw IllegalStateException("$name is not valid to parse")
        }
    }

    /**
     * The private type tag is a constructor property, so it counts in data class equals and
     * hashCode even though callers cannot read it.
     */
    data class PoiList(
            @SerializedName("poi_list")
            val poiList: List<PoiEntity.Preview>,
            @SerializedName("type")
            private val type: String = "POI_LIST"
    ) : CommuneOption()

    data class TextSuggestions(
            @SerializedName("text_suggestion_list")
            val textSuggestionList: List<String>,
            @SerializedName("type")
            private val type: String = "TEXT_SUGGESTIONS"
    ) : CommuneOption()

    data class Keyboard(
            @SerializedName("keyboard_disable")
            val keyboardDisable: Boolean,
            @SerializedName("type")
            private val type: String = "KEYBOARD"
    ) : CommuneOption()

    data class NotSupported(
            @SerializedName("place_holder")
            val placeHolder: String,
            @SerializedName("type")
            private val type: String = "NOT_SUPPORTED"
    ) : CommuneOption()
}
