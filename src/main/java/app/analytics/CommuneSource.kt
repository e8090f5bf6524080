package app.analytics

/**
 * Where in the support chat an analytics event comes from.
 */
enum class CommuneSource(val source: String) {
    ChatMessages("chat_messages")
}
