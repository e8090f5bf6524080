package commune

/**
 * A stored chat message's body, in the columns that the message row embeds: its text, or the
 * placeholder shown for a kind of content this version can't show.
 */
sealed class CommuneMessageContent {
    data class TextContent(val text: String?) : CommuneMessageContent()

    data class NotSupportedContent(val placeHolder: String?) : CommuneMessageContent()
}
