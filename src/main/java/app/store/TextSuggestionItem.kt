package app.store

/**
 * A ready-made text that the chat offers as a reply chip.
 */
data class TextSuggestionItem(
    val text: String
)
