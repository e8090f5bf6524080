package ir.obredex.domain.entity.commune

/**
 * A message's body: text, or a kind this version can't show, with the text to show instead.
 */
sealed class CommuneMessageContentEntity {
    data class Text(val text: String) : CommuneMessageContentEntity()

    data class NotSupported(val placeHolder: String) : CommuneMessageContentEntity()
}
