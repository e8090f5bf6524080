package ir.obredex.domain.entity.commune

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * A chat message. createdTime and createdDate are createdTimeMillis formatted for display.
 */
data class CommuneMessageEntity(
    val id: String,
    val author: ProfileSummaryEntity,
    val conversationId: String,
    val createdTimeMillis: Long,
    val createdTime: String,
    val createdDate: String,
    val content: CommuneMessageContentEntity,
    val isFromMe: Boolean,
    val options: List<CommuneOptionEntity>?
)
