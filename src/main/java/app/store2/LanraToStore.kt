/*
 * Keeps the navigation report state: the current reports and their map features, the panel items,
 * the banner being shown, consumed clusters and per-type counts. handleAction applies dispatched
 * actions and usually calls notifyChange. showStepReport, onReportClicked, onQuestionnaireAsked
 * and resetBanner change the banner directly without notifying. Showing the panel reads the latest
 * navigation progress from the injected NavigationProgressStateHolder.
 */
package app.store2

import android.location.Location
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.LanraToState
import com.mapbox.api.directions.v5.models.WayId
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity
import ir.obredex.domain.entity.lanrato.LanraToResponse
import ir.obredex.domain.entity.lanrato.ShowStepReportEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity

class LanraToStore(
    dispatcher: StoreDispatcher,
    private val navigationProgressStore: NavigationProgressStateHolder,
) : BaseStore(dispatcher, 6100), LanraToStateProvider {

    override var state: LanraToState = LanraToState()
        private set

    override fun handleAction(action: BaladAction<*>) {

        // A navigation reset builds a fresh LanraToState that keeps only the panel items, and it
        // does not call notifyChange.
        when (action.type) {

            "ACTION_RESET_NAVIGATION_STORES_STATE" -> state = LanraToState(
                panelItems = state.panelItems
            )

            "ACTION_NAVIGATION_REPORT_UPDATE_REPORTS" -> {
                val response = action.payload as LanraToResponse
                state = state.copy(
                    reports = response.reports,
                    featureCollection = response.featureCollection
                )
                notifyChange(2)
            }

            "ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS" -> {
                with(state) {
                    state = copy(panelItems = action.payload as List<LanraToPanelEntity>)
                }
                notifyChange(4)
            }

            "ACTION_NAVIGATION_REPORT_CLEAR_REPORTS" -> {
                // Clears the reports and features and starts a new empty consumed set; no
                // notifyChange follows.
                state = state.copy(
                    reports = null,
                    consumedClusterIds = mutableSetOf(),
                    featureCollection = null
                )
            }

            "ACTION_NAVIGATION_REPORT_SHOW_PANEL" -> {
                val progress = navigationProgressStore.state.navigationProgress
                val routeProgress = progress?.routeProgress
                val location = navigationProgressStore.state.navigationProgress?.snappedLocation
                state = state.copy(
                    wayId = routeProgress?.wayId?.wayId.toString(),
                    direction = when {
                        // Direction is empty when there is no route progress or its way id has no
                        // direction; otherwise it is the direction as text.
                        routeProgress == null -> ""
                        routeProgress.wayId?.direction == null -> ""
                        else -> routeProgress.wayId!!.direction.toString()
                    },
                    location = location
                )
                notifyChange(5)
            }

            "ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE" -> {
                // Distance updates and camera logs apply only to an InProgress banner. Any other
                // banner, or none, makes the action return with no change.
                val banner =
                    state.banner as? ShowingReportBannerEntity.InProgress ?: return
                val distance = action.payload as Double
                state = state.copy(banner = banner.distanceUpdated(distance))
                notifyChange(1)
            }

            "ACTION_NAVIGATION_REPORT_LOG_CAMERA" -> {
                val banner =
                    state.banner as? ShowingReportBannerEntity.InProgress ?: return
                state = state.copy(banner = banner.cameraLogged())
            }

            "ACTION_NAVIGATION_REPORT_CONSUME_REPORT" -> {

                val report = action.payload as StepReportEntity
                // The set held in state is added to in place and then stored again, so the cluster
                // id ends up in that same set.
                val newSet = state.consumedClusterIds
                newSet.add(report.clusterId)
                state = state.copy(
                    consumedClusterIds = newSet,
                    consumedReport = report
                )
                notifyChange(3)
            }
        }
    }

    /**
     * Adds one to the count for the given type in the map held by state and returns that same map.
     * For example, "camera" at 2 becomes 3, and an unseen type starts at 1.
     */
    fun countStepReport(stepReportType: String): MutableMap<String, Int> {
        val result = state.stepReportCounts
        result[stepReportType] = (result[stepReportType] ?: 0) + 1
        return result
    }

    fun resetBanner() {
        state = state.copy(banner = null)
    }

    fun showStepReport(action: BaladAction<*>) {
        val routeStep = action.payload as ShowStepReportEntity
        val clickedReport = routeStep.stepReport
        // Builds an InProgress banner from the clicked report and the route progress, and counts
        // the report's slug as one more shown step report.
        state = state.copy(
            banner = ShowingReportBannerEntity.InProgress.create(
                clickedReport,
                routeStep.routeProgress
            ),
            stepReportCounts = countStepReport(stepReportType = clickedReport.slug)
        )
    }

    fun onReportClicked(action: BaladAction<*>) {
        val report = action.payload as StepReportEntity
        state = state.copy(banner = ShowingReportBannerEntity.UserClicked(report))
    }

    fun onQuestionnaireAsked(action: BaladAction<*>) {
        val id = action.payload as Long
        val inProgressBanner = state.banner as? ShowingReportBannerEntity.InProgress
        // Requires an InProgress banner; with any other banner, or none, the non-null assertion
        // throws.
        state = state.copy(banner = inProgressBanner!!.questionnaireAsked(id))
    }
}
