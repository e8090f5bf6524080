package ir.obredex.navigation.ui.report

import ir.obredex.domain.entity.lanrato.ReportBannerEntity

/**
 * What the report banner shows: nothing, a question to answer at once, a banner with its action
 * buttons, the thanks after a report was sent, or the banner alone.
 */
sealed class ReportBannerState {
    object Hidden : ReportBannerState()

    data class Questionnaire(val entity: ReportBannerEntity) : ReportBannerState()

    data class Action(val entity: ReportBannerEntity) : ReportBannerState()

    data class Sent(val entity: ReportBannerEntity) : ReportBannerState()

    data class Banner(val entity: ReportBannerEntity) : ReportBannerState()
}
