/*
 * Wraps a text suggestion for a chip, adding loading and enabled flags and exposing its text.
 */
package chips

import app.store.TextSuggestionItem

data class CommuneChipsItem(
    val textSuggestionEntity: TextSuggestionItem,
    val loading: Boolean = false,
    val enable: Boolean = true
) {

    val suggestionText: String
        get() = textSuggestionEntity.text

}
