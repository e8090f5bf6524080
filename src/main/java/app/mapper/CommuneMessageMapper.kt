package app.mapper

import app.util.TimeFormatter
import commune.CommuneMessageContent
import commune.CommuneMessageDto
import commune.CommuneOption
import commune.ProfileSummaryDto
import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * Chat messages between the domain and the rows the message DAO stores. The content kind is kept
 * in contentType, the body in the matching content column.
 */
private const val CONTENT_TEXT = "TEXT"
/**
 * Any contentType other than CONTENT_TEXT is read back as not-supported content, including an
 * unknown string.
 */
private const val CONTENT_NOT_SUPPORTED = "NOT_SUPPORTED"

/**
 * A null author id is stored as an empty string, and null options as an empty list. The content
 * column that doesn't match the content's type stays null.
 */
fun CommuneMessageEntity.toDto(): CommuneMessageDto {
    // Read once into a local so that the content kind and both content columns are judged from the
    // same value.
    val body = content
    return CommuneMessageDto(
        id,
        conversationId,
        createdTimeMillis,
        options.orEmpty().map { it.toDto() },
        if (body is CommuneMessageContentEntity.Text) CONTENT_TEXT else CONTENT_NOT_SUPPORTED,
        ProfileSummaryDto(author.id.orEmpty(), author.fullName, author.imageUrl),
        isFromMe,
        (body as? CommuneMessageContentEntity.Text)?.let { CommuneMessageContent.TextContent(it.text) },
        (body as? CommuneMessageContentEntity.NotSupported)?.let { CommuneMessageContent.NotSupportedContent(it.placeHolder) },
    )
}

fun toDomainList(messages: List<CommuneMessageDto>): List<CommuneMessageEntity> = messages.map { it.toEntity() }

/**
 * The shown time and date come from the stored creation time, as for messages from the server.
 */
private fun CommuneMessageDto.toEntity(): CommuneMessageEntity = CommuneMessageEntity(
    id = id,
    author = ProfileSummaryEntity(author.id, author.fullName, author.imageUrl),
    conversationId = conversationId,
    createdTimeMillis = createdTime,
    createdTime = TimeFormatter.formatTime(createdTime),
    createdDate = TimeFormatter.formatDate(createdTime),
    content = if (contentType == CONTENT_TEXT) {
        // A missing content column gives empty text, or an empty placeholder on the branch below,
        // rather than failing.
        CommuneMessageContentEntity.Text(contentTextDto?.text.orEmpty())
    } else {
        CommuneMessageContentEntity.NotSupported(contentNotSupportedDto?.placeHolder.orEmpty())
    },
    isFromMe = isFromMe,
    options = options.map { it.toEntity() },
)

/**
 * Null pois are stored as an empty list. The reverse mapping passes poiList through unchanged.
 */
private fun CommuneOptionEntity.toDto(): CommuneOption = when (this) {
    is CommuneOptionEntity.Keyboard -> CommuneOption.Keyboard(keyboardDisable)
    is CommuneOptionEntity.PoiList -> CommuneOption.PoiList(pois.orEmpty())
    is CommuneOptionEntity.TextSuggestions -> CommuneOption.TextSuggestions(textSuggestionList)
    is CommuneOptionEntity.NotSupported -> CommuneOption.NotSupported(placeHolder)
}

private fun CommuneOption.toEntity(): CommuneOptionEntity = when (this) {
    is CommuneOption.Keyboard -> CommuneOptionEntity.Keyboard(keyboardDisable)
    is CommuneOption.PoiList -> CommuneOptionEntity.PoiList(poiList)
    is CommuneOption.TextSuggestions -> CommuneOptionEntity.TextSuggestions(textSuggestionList)
    is CommuneOption.NotSupported -> CommuneOptionEntity.NotSupported(placeHolder)
}
