package ir.obredex.domain.entity.lanrato

/**
 * The banner of a report. showInProgress banners show while driving towards the report; with
 * buttons, the banner turns into a question near the report, answered within questionDuration
 * milliseconds. askQuestionInstantly opens it as a question at once.
 */
data class ReportBannerEntity(
    val timeout: Long,
    val text: String,
    val slug: String,
    val icon: String,
    val subtitle: String,
    val buttons: List<ReportBannerButtonEntity>,
    val duration: Long,
    val dismissible: Boolean,
    val persistent: Boolean,
    val showInProgress: Boolean,
    val questionDuration: Long,
    val askQuestionInstantly: Boolean
)
