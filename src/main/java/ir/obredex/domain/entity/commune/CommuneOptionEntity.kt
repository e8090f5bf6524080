package ir.obredex.domain.entity.commune

import ir.obredex.domain.entity.poi.PoiEntity

/**
 * What a message offers besides its text: places, reply suggestions, or the keyboard state.
 */
sealed class CommuneOptionEntity {
    data class Keyboard(val keyboardDisable: Boolean) : CommuneOptionEntity()

    data class PoiList(val pois: List<PoiEntity.Preview>?) : CommuneOptionEntity()

    data class TextSuggestions(val textSuggestionList: List<String>) : CommuneOptionEntity()

    data class NotSupported(val placeHolder: String) : CommuneOptionEntity()
}
