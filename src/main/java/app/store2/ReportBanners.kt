package app.store2

import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity

/**
 * Whether the questionnaire of this in-progress report has been asked, for the banner coordinator.
 */
fun ShowingReportBannerEntity.InProgress.isQuestionnaireAsked(): Boolean = isQuestionnaireAsked
