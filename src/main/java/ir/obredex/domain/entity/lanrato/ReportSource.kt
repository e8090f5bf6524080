package ir.obredex.domain.entity.lanrato

/**
 * Why a report is sent: the user confirmed or denied a shown report, or reported one.
 */
enum class ReportSource {
    UPVOTE,
    DOWNVOTE,
    USER
}

/**
 * The source a banner button's action stands for; other actions send nothing.
 */
fun mapActionToSource(action: String): ReportSource? = when (action) {
    "upvote" -> ReportSource.UPVOTE
    "downvote" -> ReportSource.DOWNVOTE
    else -> null
}
