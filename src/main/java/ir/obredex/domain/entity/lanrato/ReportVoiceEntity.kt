package ir.obredex.domain.entity.lanrato

/**
 * What is said for a report: the online speech, the recorded clips for offline use, and the
 * report type.
 */
data class ReportVoiceEntity(
    val ssmlAnnouncement: String,
    val offlineAnnouncements: List<String>,
    val type: String
)
