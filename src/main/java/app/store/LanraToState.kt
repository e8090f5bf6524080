package app.store

import android.location.Location
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity

/**
 * Immutable state of the reports shown during navigation, changed through copy(): the reports of
 * the route by step and as map features, the clusters already consumed, the banner on screen, the
 * report panel items and how often each report type was shown. The way id and direction are those
 * of the step when the report panel opened, where the user may send a report.
 */
data class LanraToState(
    val reports: Map<out Any, List<StepReportEntity>>? = null,
    val featureCollection: FeatureCollection? = null,
    val consumedClusterIds: MutableSet<Any?> = mutableSetOf(),
    val consumedReport: StepReportEntity? = null,
    val banner: ShowingReportBannerEntity? = null,
    val panelItems: List<LanraToPanelEntity> = emptyList(),
    val stepReportCounts: MutableMap<String, Int> = mutableMapOf(),
    val wayId: String = "",
    val direction: String = "",
    val location: Location? = null
) {
    val isBannerShowing: Boolean
        get() = banner != null

    /**
     * The banner of a report that the user is approaching, as opposed to one they clicked.
     */
    val progressBanner: ShowingReportBannerEntity.InProgress?
        get() = banner as? ShowingReportBannerEntity.InProgress

    val reportBanner: ReportBannerEntity?
        get() = banner?.stepReport?.banner

    /**
     * The approaching report's banner while one is in progress; the same as progressBanner.
     */
    val inProgress: ShowingReportBannerEntity.InProgress?
        get() = progressBanner

    /**
     * The cluster id of the report whose marker the user clicked, null when no clicked report
     * is showing.
     */
    val reportId: String?
        get() = (banner as? ShowingReportBannerEntity.UserClicked)?.stepReport?.clusterId
}
