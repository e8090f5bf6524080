/*
 * Maps a banner button's icon string to an icon kind. "thumbs_up", "thumbs_down", "comment" and
 * the empty string give bundled named icons, "nothing" gives no icon, and any other string is
 * treated as a URL to load.
 */
package ir.obredex.navigation.ui.report

import app.resources.ManeuverConstants

sealed class ReportIcon {
    sealed class Named(val value: Int) : ReportIcon() {
        object ThumbsUp : Named(ManeuverConstants.thumbsUpIcon)
        object ThumbsDown : Named(ManeuverConstants.thumbsDownIcon)
        object Comment : Named(ManeuverConstants.commentIcon)
    }

    data class Url(val path: String) : ReportIcon()

    object Nothing : ReportIcon()

    companion object {
        fun fromIcon(icon: String) = when (icon) {
            "thumbs_up" -> Named.ThumbsUp
            "thumbs_down" -> Named.ThumbsDown
            "comment", "" -> Named.Comment
            "nothing" -> Nothing
            else -> Url(icon)
        }
    }
}
