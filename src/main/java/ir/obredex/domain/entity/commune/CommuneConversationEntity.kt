/*
 * Identifies a chat conversation by its id and gives its display name.
 */
package ir.obredex.domain.entity.commune

data class CommuneConversationEntity(
    val id: String,
    val name: String
)
