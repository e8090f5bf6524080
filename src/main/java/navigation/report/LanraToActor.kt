/*
 * Turns navigation progress and user input into store actions for on-route reports. It consumes a
 * nearby report for the current step, moves the report banner through showing, distance updates, a
 * questionnaire and hiding, and sends reports from the panel or the questionnaire to the
 * repository. State is read from the lanraTo, progress and route stores and is changed here only
 * by dispatching StoreAction values named in the companion. startNavigationReportsPull polls for
 * reports on an interval, and clearReports stops that poll. onRouteProgress is the per-update
 * entry point and runs consumption before the banner update.
 */
package navigation.report

import app.action.BaseActor
import action.StoreAction
import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.core.LanraToRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import app.maps.ElapsedTimeSource
import app.navigation.progress.RouteProgress
import app.store2.NavigationProgressStateHolder
import app.store2.LanraToStateProvider
import app.store2.RouteProgressSource
import app.store2.RoutingResultSource
import app.util.intervalFlow
import logging.Logger
import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetLanraToRequestEntity
import ir.obredex.domain.entity.navigation.NavigationMapClickableItemEntity
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.ReportSource
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.domain.entity.lanrato.ShowStepReportEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import ir.obredex.domain.entity.lanrato.mapActionToSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * dispatcher is passed to BaseActor, which supplies the dispatch calls used throughout; the other
 * dependencies are kept for the actor's lifetime.
 */
class LanraToActor(
  dispatcher: StoreDispatcher,
  private val lanraToRepository: LanraToRepository,
  private val lanraToStore: LanraToStateProvider,
  private val analyticsManager: NavigationDataSource,
  private val navigationConfigProvider: NavigationConfigSource,
  private val systemClockProvider: ElapsedTimeSource,
  private val navigationRouteStore: RoutingResultSource,
  private val fasterRouteStore: RouteProgressSource,
  private val navigationProgressStore: NavigationProgressStateHolder,
  private val scope: ScopeProvider
) : BaseActor(dispatcher) {

  /**
   * Holds the poll started by startNavigationReportsPull. It stays null until the first start, and
   * clearReports cancels it before each new start, so at most one poll launched here keeps
   * running.
   */
  private var pullJob: Job? = null

  companion object {
    /**
     * Largest gap in meters between the remaining step distance and a report's
     * distanceAlongGeometry for that report to be consumed.
     */
    private const val STEP_REPORT_CONSUME_DISTANCE_THRESHOLD_IN_METER = 50

    /**
     * These strings are the action types the store reacts to; each dispatch site below pairs one
     * with its payload.
     */
    private const val ACTION_NAVIGATION_REPORT_CONSUME_REPORT = "ACTION_NAVIGATION_REPORT_CONSUME_REPORT"
    private const val ACTION_NAVIGATION_REPORT_SHOW = "ACTION_NAVIGATION_REPORT_SHOW"
    private const val ACTION_NAVIGATION_REPORT_CLEAR_REPORTS = "ACTION_NAVIGATION_REPORT_CLEAR_REPORTS"
    private const val ACTION_NAVIGATION_REPORT_HIDE = "ACTION_NAVIGATION_REPORT_HIDE"
    private const val ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE =
      "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE"
    private const val ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE = "ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE"
    private const val ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS = "ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS"
    private const val ACTION_NAVIGATION_REPORT_HIDE_PANEL = "ACTION_NAVIGATION_REPORT_HIDE_PANEL"
    private const val ACTION_NAVIGATION_REPORT_LOG_CAMERA = "ACTION_NAVIGATION_REPORT_LOG_CAMERA"
    private const val ACTION_NAVIGATION_REPORT_MARKER_CLICKED = "ACTION_NAVIGATION_REPORT_MARKER_CLICKED"
    private const val ACTION_NAVIGATION_REPORT_SHOW_PANEL = "ACTION_NAVIGATION_REPORT_SHOW_PANEL"
    private const val ACTION_NAVIGATION_REPORT_UPDATE_REPORTS = "ACTION_NAVIGATION_REPORT_UPDATE_REPORTS"
  }

  init {
    // Panel items from getReportPanels are published at construction, before any
    // reloadReportPanelItems call.
    publishPanelItems(lanraToRepository.getReportPanels())
  }

  /**
   * Reports are grouped by step id, so only the current step's list is searched. The first report
   * whose cluster is not yet consumed and lies within the threshold is taken. Example: with
   * stepDistanceRemaining 420, a report at 460 gives |−40| = 40 and matches, while one at 480
   * gives 60 and does not. A missing map, a missing step entry or no match returns without
   * dispatching, and at most one report is consumed per call.
   */
  private fun consumeMatchingReport(routeProgressEntity: RouteProgressEntity) {
    val stepReportsByStepId =
      lanraToStore.state.reports ?: return
    val candidates = stepReportsByStepId[routeProgressEntity.currentStep.id] ?: return
    val consumedClusterIds = lanraToStore.state.consumedClusterIds

    val pendingReport = candidates.firstOrNull { report ->
      !consumedClusterIds.contains(report.clusterId) &&
        abs(
          routeProgressEntity.stepDistanceRemaining - report.distanceAlongGeometry
        ) <= STEP_REPORT_CONSUME_DISTANCE_THRESHOLD_IN_METER
    } ?: return

    // Later calls skip any report whose clusterId is in consumedClusterIds.
    dispatch(StoreAction(ACTION_NAVIGATION_REPORT_CONSUME_REPORT, pendingReport))
    showReportIfNeeded(pendingReport, routeProgressEntity)
  }

  private fun showReportIfNeeded(
    pendingReport: StepReportEntity,
    routeProgressEntity: RouteProgressEntity
  ) {
    // A report without a banner is still consumed but is never shown, and neither is one whose
    // banner has showInProgress set to false.
    if (pendingReport.banner == null) return
    val showInProgress = pendingReport.banner.showInProgress
    if (showInProgress) dispatch(
      StoreAction(
        ACTION_NAVIGATION_REPORT_SHOW, ShowStepReportEntity(
          routeProgressEntity, pendingReport
        )
      )
    )
  }

  private fun clearReports() {
    dispatch(StoreAction(ACTION_NAVIGATION_REPORT_CLEAR_REPORTS, Unit))
    // Cancelling here also stops the poll, so no UPDATE_REPORTS from an old poll follows the
    // clear.
    pullJob?.cancel()
  }

  // True once more than a positive duration has passed since the questionnaire was shown.
  private fun isQuestionnaireTimeElapsed(
    progressBanner: ShowingReportBannerEntity.InProgress,
    duration: Long
  ) = duration in 1 until
    (systemClockProvider.elapsedRealtimeMillis - progressBanner.questionnaireStartTimeInMillis)

  /**
   * The first call only switches the banner to questionnaire mode and stamps the current elapsed
   * realtime. Later calls hide it once questionDuration has passed. Example: started at 10000, now
   * 25000, duration 10000 gives 10000 in 1 until 15000, so the banner closes. A duration of 0 or
   * less never closes it here.
   */
  private fun handleQuestionnaire(progressBanner: ShowingReportBannerEntity.InProgress) {
    // In this class, a report reaches the banner only through showReportIfNeeded or a marker
    // click, and both require a non-null banner.
    val banner = progressBanner.stepReport.banner!!
    if (progressBanner.isQuestionnaireAsked) {
      if (isQuestionnaireTimeElapsed(progressBanner, banner.questionDuration)) {
        analyticsManager.trackBannerClosed(
          banner,
          CloseViewCauseEntity.AUTOMATICALLY,
          false
        )
        dispatch(StoreAction(ACTION_NAVIGATION_REPORT_HIDE, Unit))
      }
    } else {
      dispatch(
        StoreAction(
          ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE,
          systemClockProvider.elapsedRealtimeMillis
        )
      )
    }
  }

  /**
   * There are three outcomes. In a tunnel the banner is hidden. At a distance of 0 or more it is
   * advanced by distanceTraveled, and a banner with buttons within 50 also goes through the
   * questionnaire. At a negative distance with no buttons it is hidden. Example: distance −5 with
   * buttons skips the distance update but still runs handleQuestionnaire, because −5 ≤ 50.
   */
  private fun updateBannerState(
    routeProgressEntity: RouteProgressEntity
  ) {
    val progressBanner = lanraToStore.state.progressBanner ?: return

    val banner = progressBanner.stepReport.banner!!

    val closeConditionDistanceThreshold = 0.0
    val reportConsumedDistanceThreshold = 50.0

    // This is the distance read before the update below, and both checks after it use this value.
    val distance = progressBanner.distance

    if (routeProgressEntity.inTunnel) {
      analyticsManager.trackBannerClosed(banner, CloseViewCauseEntity.AUTOMATICALLY, false)
      dispatch(StoreAction(ACTION_NAVIGATION_REPORT_HIDE, Unit))
    } else if (distance >= closeConditionDistanceThreshold || banner.buttons.isNotEmpty()) {
      if (distance >= closeConditionDistanceThreshold) {
        val newBannerDistance = progressBanner.calculateNewDistance(
          routeProgressEntity.distanceTraveled
        )
        dispatch(StoreAction(ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE, newBannerDistance))
      }
      if (banner.buttons.isNotEmpty() && distance <= reportConsumedDistanceThreshold) {
        handleQuestionnaire(progressBanner)
      }
    } else {
      analyticsManager.trackBannerClosed(banner, CloseViewCauseEntity.AUTOMATICALLY, false)
      dispatch(StoreAction(ACTION_NAVIGATION_REPORT_HIDE, Unit))
    }
  }

  private fun publishPanelItems(panels: List<LanraToPanelEntity>) =
    dispatch(StoreAction(ACTION_NAVIGATION_REPORT_UPDATE_PANEL_ITEMS, panels))

  fun dismissBanner() {
    if (lanraToStore.state.isBannerShowing) {
      // This assumes isBannerShowing implies banner is non-null.
      lanraToStore.state.banner!!.let {
        val banner = it.stepReport.banner!!
        analyticsManager.trackBannerClosed(
          banner,
          CloseViewCauseEntity.USER,
          lanraToStore.state.consumedReport != null
        )
        dispatch(StoreAction(ACTION_NAVIGATION_REPORT_HIDE, Unit))
      }
    }
  }

  fun hidePanel() {
    dispatch(StoreAction(ACTION_NAVIGATION_REPORT_HIDE_PANEL, Unit))
  }

  /**
   * The camera is tracked only once the banner distance has reached 0 or less, and isCameraLogged
   * keeps a banner from being logged twice.
   */
  fun logCamera(cameraPenaltyTime: Int, cameraPenaltyLength: Int) {
    val banner = lanraToStore.state.progressBanner ?: return
    if (!banner.isCameraLogged && banner.distance <= 0) {
      analyticsManager.trackCamera(
        banner.stepReport.clusterId,
        cameraPenaltyTime,
        cameraPenaltyLength
      )
      dispatch(
        StoreAction(ACTION_NAVIGATION_REPORT_LOG_CAMERA, Unit)
      )
    }
  }

  fun reset() {
    clearReports()
  }

  /**
   * The banner is hidden before the analytics call and before the request is sent.
   */
  fun onQuestionnaireAnswered(action: String, scope: CoroutineScope) {
    val banner = lanraToStore.state.banner ?: return
    val stepReport = banner.stepReport
    dispatch(StoreAction(ACTION_NAVIGATION_REPORT_HIDE, Unit))

    // This is the time since the questionnaire started, in milliseconds, or −1 when no
    // questionnaire was asked.
    val questionDuration =
      lanraToStore.state.progressBanner?.takeIf { it.isQuestionnaireAsked }?.let {
        systemClockProvider.elapsedRealtimeMillis - it.questionnaireStartTimeInMillis
      } ?: -1
    analyticsManager.trackReportAction(
      stepReport.banner!!,
      action,
      questionDuration,
      lanraToStore.state.consumedReport != null
    )

    // Actions with no mapped source, and moments with no snapped location, are tracked but not
    // sent to the repository.
    val source = mapActionToSource(action) ?: return

    val snappedLocation =
      navigationProgressStore.state.navigationProgress?.snappedLocation ?: return

    val request = NavigationSendReportRequest(
      bearing = snappedLocation.bearing,
      clusterId = stepReport.clusterId,
      edgeId = stepReport.edgeId,
      direction = stepReport.direction,
      latitude = snappedLocation.latitude,
      longitude = snappedLocation.longitude,
      routeText = navigationRouteStore.routeText ?: "",
      speed = snappedLocation.speed,
      severity = stepReport.type,
      source = source
    )
    val reportTitle = banner.stepReport.banner?.text
    // The request runs on the caller's scope rather than the ScopeProvider, so cancelling that
    // scope cancels the send. Its result is only logged.
    scope.launch {
      val result = lanraToRepository.sendReport(request)
      if (result is Result.Success) {
        Logger.info("report banner $reportTitle questionnaire submit successfully")
      }
      if (result is Result.Failed) {
        Logger.error(
          result.exception, "report banner $reportTitle questionnaire submit failed"
        )
      }
    }
  }

  /**
   * The report is found by step id and then by cluster id. A missing report or one without a
   * banner is tracked separately and dispatches nothing.
   */
  fun onReportMarkerClicked(clickedReport: NavigationMapClickableItemEntity.Report) {
    val report = lanraToStore.state.reports?.get(clickedReport.stepId)
      ?.find { report -> report.clusterId == clickedReport.clusterId }
    if (report == null || report.banner == null) {
      analyticsManager.trackMarkerWithoutBanner(clickedReport.clusterId)
      return
    }
    analyticsManager.trackMarkerClicked(report)
    dispatch(
      StoreAction(ACTION_NAVIGATION_REPORT_MARKER_CLICKED, report)
    )
  }

  /**
   * On failure nothing is dispatched, so the panel keeps its previous items.
   */
  fun reloadReportPanelItems() {
    scope.scope.launch {
      val result = lanraToRepository.fetchReportPanels()
      if (result is Result.Success) publishPanelItems(result.data)
      if (result is Result.Failed) Logger.error(result.exception, " reload report panel failed")
    }
  }

  /**
   * Without a known location the call returns silently. Panel reports carry the current wayId and
   * direction from the store, and their source is always USER.
   */
  fun sendReport(report: LanraToPanelEntity, scope: CoroutineScope) {
    val location = lanraToStore.state.location ?: return
    val request = NavigationSendReportRequest(
      bearing = location.bearing,
      clusterId = "",
      edgeId = lanraToStore.state.wayId ?: "",
      direction = lanraToStore.state.direction,
      latitude = location.latitude,
      longitude = location.longitude,
      routeText = navigationRouteStore.routeText ?: "",
      speed = location.speed,
      severity = report.type,
      source = ReportSource.USER
    )

    scope.launch {
      val result = lanraToRepository.sendReport(request)
      if (result is Result.Success)
        Logger.info("send report ${report.title} from panel succeed")
      if (result is Result.Failed)
        Logger.error(result.exception, "send report ${report.title} from panel failed")
    }
  }

  fun showPanel() {
    dispatch(StoreAction(ACTION_NAVIGATION_REPORT_SHOW_PANEL, Unit))
  }

  /**
   * The previous reports are cleared and any earlier poll is cancelled before the new poll starts.
   * On each tick the mapper receives the current route progress, which may be null, and returning
   * null skips that tick. Successful fetches replace the reports through UPDATE_REPORTS, and
   * failures are only logged.
   */
  fun startNavigationReportsPull(mapper: (routeProgress: RouteProgress?) -> GetLanraToRequestEntity?) {
    clearReports()
    pullJob = scope.scope.launch {
      intervalFlow(
        navigationConfigProvider.lastUpdateMillis,
        navigationConfigProvider.offRouteDelayMillis
      ).collect {
        val request = mapper(navigationProgressStore.state.navigationProgress?.routeProgress)
          ?: return@collect
        val result = lanraToRepository.fetchReport(request)
        if (result is Result.Success) {
          dispatch(StoreAction(ACTION_NAVIGATION_REPORT_UPDATE_REPORTS, result.data))
        }
        if (result is Result.Failed) {
          Logger.error(result.exception)
        }
      }
    }
  }

  fun onRouteProgress(routeProgressEntity: RouteProgressEntity) {
    // Consumption runs first, so a report that starts showing on this update goes through the
    // banner update in the same call.
    consumeMatchingReport(routeProgressEntity)
    updateBannerState(routeProgressEntity)
  }

}
