package badge

import ir.obredex.domain.entity.DynamicAction

/**
 * A badge shown inline after a place's title: an [icon] (image url) tinted by [iconColor], an
 * optional [text] label, and the [action] a click on it starts, if any.
 */
data class InlineIcon(
    val text: String?,
    val icon: String?,
    val iconColor: String?,
    val action: DynamicAction?,
)
