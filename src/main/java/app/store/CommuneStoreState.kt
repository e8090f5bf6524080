/*
 * Holds a chat screen's state as one immutable value: messages, connection and conversation,
 * sending progress, errors, suggestions and input flags.
 */
package app.store

import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * All fields have defaults, so the no-argument constructor gives the starting state; the scroll
 * position starts at -1, which no list index takes.
 */
data class CommuneStoreState(
    val allMessage: List<CommuneMessageEntity> = emptyList(),
    val currentConnectionState: CommuneConnectionStateEntity? = null,
    val currentConversationEntity: CommuneConversationEntity? = null,
    val isSendingMessage: Boolean = false,
    val sendMessageError: BaladException? = null,
    val latestMessagesPageScrollPosition: Int = -1,
    val isDeepLinkLoading: Boolean = false,
    val getConversationError: BaladException? = null,
    val allTextSuggestionEntity: List<TextSuggestionItem> =  emptyList(),
    val isKeyboardDisable: Boolean = false,
    val loadingChips: String? = null,
    )
