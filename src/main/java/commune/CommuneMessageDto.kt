/*
 * Holds a message as an immutable value: its id, conversation, creation time, options, content
 * type, author, whether it is from me, and two nullable content slots. The init block assigns the
 * constructor parameters to read-only properties. The hand-written equals, hashCode and toString
 * all cover the same nine properties, so two instances built from equal arguments compare equal
 * and hash alike.
 */
package commune

/**
 * The parameters are plain parameters rather than vals, so each property is declared without an
 * initializer and gets its value in the init block below.
 */
class CommuneMessageDto(
    id: String,
    conversationId: String,
    createdTime: Long,
    options: List<CommuneOption>,
    contentType: String,
    author: ProfileSummaryDto,
    isFromMe: Boolean,
    contentTextDto: CommuneMessageContent.TextContent?,
    contentNotSupportedDto: CommuneMessageContent.NotSupportedContent?
) {
    val id: String
    val conversationId: String
    val createdTime: Long
    val options: List<CommuneOption>
    val contentType: String
    val author: ProfileSummaryDto
    val isFromMe: Boolean
    val contentTextDto: CommuneMessageContent.TextContent?
    val contentNotSupportedDto: CommuneMessageContent.NotSupportedContent?

    override fun equals(other: Any?): Boolean {
        // The identity check is a shortcut, and the type check rejects null and other classes;
        // after that, the first property that differs returns false.
        if (this === other) return true
        if (other !is CommuneMessageDto) return false

        if (id != other.id) return false
        if (conversationId != other.conversationId) return false
        if (createdTime != other.createdTime) return false
        // List equality depends on order, so the same options in a different order are not equal.
        if (options != other.options) return false
        if (contentType != other.contentType) return false
        if (author != other.author) return false
        if (isFromMe != other.isFromMe) return false
        if (contentTextDto != other.contentTextDto) return false
        if (contentNotSupportedDto != other.contentNotSupportedDto) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold, where Int overflow wraps silently; any property
        // added to equals must be added here too, or equal objects could hash differently.
        var result = id.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + author.hashCode()
        // Maps true to 1 and false to 0.
        result = 31 * result + (if (isFromMe) 1 else 0)
        // A null content slot adds 0, so equal nulls hash alike.
        result = 31 * result + (contentTextDto?.hashCode() ?: 0)
        result = 31 * result + (contentNotSupportedDto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommuneMessageDto(id=$id, conversationId=$conversationId, createdTime=$createdTime, options=$options, contentType=$contentType, author=$author, isFromMe=$isFromMe, contentTextDto=$contentTextDto, contentNotSupportedDto=$contentNotSupportedDto)"
    }

    init {
        this.id = id
        this.conversationId = conversationId
        this.createdTime = createdTime
        this.options = options
        this.contentType = contentType
        this.author = author
        this.isFromMe = isFromMe
        this.contentTextDto = contentTextDto
        this.contentNotSupportedDto = contentNotSupportedDto
    }
}
