/*
 * Converts protocol chat objects (conversations, events, messages and their options) into the
 * domain's commune entities. An event that carries a new message is unwrapped into a message
 * entity. That message maps its author through toProfileSummary, its creation timestamp through
 * toEpochMillis and each option through toOption, and POI list options go on to toPreview. A case
 * marked as not set becomes a NotSupported entity that carries a placeholder, so the mapping does
 * not fail.
 */
package app.mapper2

import protocols.Conversation
import protocols.Event
import protocols.Message
import protocols.Option
import app.util.TimeFormatter
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneEventEntity
import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity

fun Conversation.toConversation(): CommuneConversationEntity = CommuneConversationEntity(
    id = id,
    name = name
)

fun Event.toEvent(): CommuneEventEntity = when (eventCase) {
    Event.EventCase.PING -> CommuneEventEntity.Ping
    // The nested message goes through toMessage, so its author, time, content and options are
    // mapped the same way as any other message.
    Event.EventCase.NEW_MESSAGE -> CommuneEventEntity.NewMessage(newMessage.message.toMessage())
    Event.EventCase.EVENT_NOT_SET -> CommuneEventEntity.NotSupported(placeholder)
}

fun Message.toMessage(): CommuneMessageEntity = CommuneMessageEntity(
    id = id,
    author = author.toProfileSummary(),
    conversationId = conversationId,
    createdTimeMillis = createdTime.toEpochMillis(),
    createdTime = TimeFormatter.formatTime(createdTime.toEpochMillis()),
    createdDate = TimeFormatter.formatDate(createdTime.toEpochMillis()),
    content = when(contentCase) {
        Message.ContentCase.TEXT -> CommuneMessageContentEntity.Text(text)
        Message.ContentCase.CONTENT_NOT_SET -> CommuneMessageContentEntity.NotSupported(contentPlaceholder)
    },
    isFromMe = isSent,
    options = optionsList?.map {
        it.toOption()
    },
)

fun Option.toOption(): CommuneOptionEntity = when(optionCase) {
    Option.OptionCase.KEYBOARD_OPTION -> CommuneOptionEntity.Keyboard(keyboardOption.enabled)
    Option.OptionCase.POI_LIST_OPTION -> {
        CommuneOptionEntity.PoiList(
            poiListOption.poiListList.map { it.toPreview() }
        )
    }
    Option.OptionCase.TEXT_SUGGESTION_OPTION -> {
        CommuneOptionEntity.TextSuggestions(
            textSuggestionOption.textSuggestionList.map { it.text }
        )
    }
    Option.OptionCase.OPTION_NOT_SET -> {
        CommuneOptionEntity.NotSupported(placeholder)
    }
}
