/*
 * Recognises a link whose path is exactly chat/conversation/{id} and keeps the id. Any intent
 * without data, or with another path, yields null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class CommuneConversationDeepLinkEntity(val conversationId: String) : DeepLinkEntity() {
    companion object {
        fun tryToParse(intent: Intent): CommuneConversationDeepLinkEntity? {
            val data = intent.data ?: return null
            val pathSegments = data.pathSegments
            // Exactly three decoded segments are required, so /chat/conversation/abc gives id abc,
            // and a longer path is rejected.
            if (pathSegments.size == 3 && pathSegments[0] == "chat" && pathSegments[1] == "conversation") {
                val conversationId = pathSegments[2] ?: return null
                return CommuneConversationDeepLinkEntity(conversationId)
            }
            return null
        }
    }
}
