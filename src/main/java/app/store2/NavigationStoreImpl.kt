/*
 * Decides which single navigation banner (story, parking list, report or faster-route alert) is on
 * screen. handleAction first passes the action to the sub-store that owns its data.
 * processPendingActions then checks each type in NavigationActionFilter.actions, and for each one
 * whose filter and data conditions pass, advanceState dismisses the current banner and records the
 * new one. currentlyDisplayedBannerAction in state is the shared pivot, and hide actions reset
 * state so a later pass can pick another banner. Several dependencies are cast to concrete store
 * types, so callers must pass those implementations.
 */
package app.store2

import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.mapui.NavigationActionFilter
import app.store.NavigationBannersCoordinatorStoreState
import ir.obredex.domain.entity.CloseViewCauseEntity
import app.action.BaladAction

class NavigationStoreImpl(
    dispatcher: StoreDispatcher,
    private val viewsCoordinatorStore: StateProvider,
    private val lanraToStore: LanraToStore,
    private val evriTraStore: EvriTraStore,
    private val navigationMusicStore: NavigationMusicStore,
    private val navigationParkingStore: ParkingStateHolder,
    private val fasterRouteStore: RouteProgressSource,
    private val analyticsManager: NavigationDataSource,
    private val navigationEventStore: NavigationEventStore
) : BaseStore(dispatcher, 8800), BStateProvider {
    /**
     * Holds the banner action now shown and the last reported speed; only this class writes it.
     */
    override var state = NavigationBannersCoordinatorStoreState()
        private set

    private fun processPendingActions() {
        // advanceState changes currentlyDisplayedBannerAction inside the loop, so later entries
        // are checked against the banner just chosen, and one pass can show a banner and then
        // replace it.
        NavigationActionFilter.actions.forEach { actionType ->
            when (actionType) {
                "ACTION_NAVIGATION_STORY_SHOW" -> {
                    // A story needs filter permission, a story loaded in the stories store and a
                    // speed within the story's limit.
                    if (isActionEnabled(actionType) && evriTraStore.state.isStoryAvailable && isSpeedWithinStoryLimit()) {
                        // A missing story id is reported as "-1".
                        analyticsManager.trackStoryShown(
                            evriTraStore.state.id ?: "-1",
                            navigationEventStore.state.routeTraveledPercentage,
                            navigationEventStore.state.traveledDistance
                        )
                        advanceState(actionType)

                        (viewsCoordinatorStore as NavigationViewsStore).showStoryState()
                        // Change codes come in show/hide pairs: story 3/4, parking 9/10, reports
                        // 5, 6 or 7 with hide 8, faster route 1/2.
                        notifyChange(3)
                    }
                }
                "ACTION_NAVIGATION_PARKING_SHOW_BANNER" -> {
                    // Parking is offered only when the stop list is non-null and non-empty.
                    if (isActionEnabled(actionType) && !navigationParkingStore.state.stops.isNullOrEmpty()) {
                        advanceState(actionType)

                        (navigationParkingStore as ParkingReducer).trackParkingListShown()
                        notifyChange(9)
                    }
                }
                "ACTION_NAVIGATION_REPORT_MARKER_CLICKED" -> {
                    // A marker-click report needs a reportId.
                    if (isActionEnabled(actionType) && lanraToStore.state.reportId != null) {
                        advanceState(actionType)

                        (viewsCoordinatorStore as NavigationViewsStore).showReportState()
                        notifyChange(7)
                    }
                }
                "ACTION_NAVIGATION_REPORT_SHOW" -> {
                    // With inProgress null, both this check and the questionnaire check fail, so
                    // neither report variant is shown; non-null splits them by
                    // isQuestionnaireAsked.
                    if (isActionEnabled(actionType) && lanraToStore.state.inProgress?.isQuestionnaireAsked() == false) {
                        advanceState(actionType)

                        (viewsCoordinatorStore as NavigationViewsStore).showReportState()
                        notifyChange(5)
                    }
                }
                "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE" -> {
                    if (isActionEnabled(actionType) && lanraToStore.state.inProgress?.isQuestionnaireAsked() == true) {
                        advanceState(actionType)

                        (viewsCoordinatorStore as NavigationViewsStore).showReportState()
                        notifyChange(6)
                    }
                }
                "ACTION_FASTER_ROUTE_ALERT_SHOW" -> {
                    // The faster-route alert is offered only while navigating.
                    if (isActionEnabled(actionType) && fasterRouteStore.isNavigating) {
                        advanceState(actionType)

                        (viewsCoordinatorStore as NavigationViewsStore).showFasterRoute()
                        notifyChange(1)
                    }
                }
            }
        }
    }

    private fun isSpeedWithinStoryLimit(): Boolean {
        // Without a reported speed a story is never shown.
        val currentSpeed = state.currentSpeed ?: return false
        // No maxSpeedKmh condition means any speed passes; with speed 40 and a limit of 30 this
        // returns false.
        return currentSpeed <= (evriTraStore.state.conditions?.maxSpeedKmh
            ?: Int.MAX_VALUE)
    }

    /**
     * Delegates to the filter, which sees the banner currently displayed.
     */
    private fun isActionEnabled(actionType: String): Boolean =
        NavigationActionFilter.isActionAllowed(actionType, state.currentlyDisplayedBannerAction)

    /**
     * Runs the close step for the banner being replaced, with cause PRIORITY; does nothing when no
     * banner is shown.
     */
    private fun dismissActiveBanner() {
        val viewsStore = viewsCoordinatorStore as NavigationViewsStore
        state.currentlyDisplayedBannerAction?.let {
            when (it) {
                "ACTION_NAVIGATION_STORY_SHOW" -> {
                    analyticsManager.trackStoryHidden(
                        evriTraStore.state.id ?: "-1",
                        CloseViewCauseEntity.PRIORITY,
                        null,
                        null
                    )
                    viewsStore.hideStoryState()
                    notifyChange(4)
                }
                "ACTION_NAVIGATION_PARKING_SHOW_BANNER" -> {
                    // Dismissing parking only disables the banner through analyticsManager and
                    // emits code 10.
                    analyticsManager.setBannerEnabled(false)
                    notifyChange(10)
                }
                "ACTION_NAVIGATION_REPORT_SHOW", "ACTION_NAVIGATION_REPORT_MARKER_CLICKED", "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE" -> {
                    // reportBanner is asserted non-null, so a report banner must still be set
                    // whenever a report action is displayed; the last argument says whether a
                    // reportId is set.
                    analyticsManager.trackBannerClosed(
                        lanraToStore.state.reportBanner!!,
                        CloseViewCauseEntity.PRIORITY,
                        lanraToStore.state.reportId != null
                    )
                    viewsCoordinatorStore.hideReportState()
                    notifyChange(8)
                }
                "ACTION_FASTER_ROUTE_ALERT_SHOW" -> {
                    viewsCoordinatorStore.hideFasterRoute()
                    notifyChange(2)
                }
            }
        }
    }

    /**
     * Dismissal runs before the new action is stored, so dismissActiveBanner still sees the
     * outgoing banner.
     */
    private fun advanceState(nextAction: String) {
        dismissActiveBanner()
        state = state.copy(currentlyDisplayedBannerAction = nextAction)
    }

    /**
     * Most branches update a sub-store and then rerun the pass, which decides whether anything
     * becomes visible.
     */
    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_STORY_SHOW" -> {
                (evriTraStore as NavigationStoriesStore).onStoriesReceived(action)
                // The story payload goes to the stories store; the pass decides whether it is
                // shown now.
                processPendingActions()
            }
            "ACTION_NAVIGATION_STORY_HIDE" -> {
                (evriTraStore as NavigationStoriesStore).resetState()
                notifyChange(4)
                (viewsCoordinatorStore as NavigationViewsStore).hideStoryState()
                // Resets coordinator state after hiding, so the pass can fill the freed slot.
                state = state.clear()
                processPendingActions()
            }
            "ACTION_NAVIGATION_REPORT_SHOW" -> {
                lanraToStore.showStepReport(action)
                processPendingActions()
            }
            "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE" -> {
                // Without a report in progress the questionnaire action is ignored entirely.
                lanraToStore.state.inProgress?.let {
                    lanraToStore.onQuestionnaireAsked(action)
                    processPendingActions()
                }
            }
            "ACTION_NAVIGATION_REPORT_HIDE" -> {
                lanraToStore.resetBanner()
                notifyChange(8)

                (viewsCoordinatorStore as NavigationViewsStore).hideReportState()
                state = state.clear()
                processPendingActions()
            }
            "ACTION_NAVIGATION_REPORT_MARKER_CLICKED" -> {
                lanraToStore.onReportClicked(action)
                processPendingActions()
            }
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // A full reset replaces state without emitting a change or rerunning the pass.
                state = NavigationBannersCoordinatorStoreState()
            }
            "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED" -> {
                // The payload must be a Boolean; only a hide frees the slot.
                val isVisible = action.payload as Boolean
                if (isVisible.not()) {
                    state = state.clear()
                    processPendingActions()
                }
            }
            "ACTION_NAVIGATION_PARKING_SHOW_BANNER" -> {
                processPendingActions()
            }
            "ACTION_NAVIGATION_STORY_UPDATE_CURRENT_SPEED" -> {
                // The payload must be an Int.
                val currentSpeed = action.payload as Int
                // The speed is stored first so isSpeedWithinStoryLimit reads the new value.
                state = state.copy(currentSpeed = currentSpeed)
                // The pass reruns only if a story is waiting, not already shown and now within the
                // limit, not on every speed update.
                if (evriTraStore.state.isStoryAvailable && state.currentlyDisplayedBannerAction != "ACTION_NAVIGATION_STORY_SHOW" && isSpeedWithinStoryLimit()) {
                    processPendingActions()
                }
            }
            "ACTION_FASTER_ROUTE_ALERT_HIDE" -> {
                (fasterRouteStore as RouteProgressStore).setOffRoute(action)
                // Code 2 matches the faster-route hide emitted in dismissActiveBanner.
                notifyChange(2)
                (viewsCoordinatorStore as NavigationViewsStore).hideFasterRoute()
                state = state.clear()
                processPendingActions()
            }
            "ACTION_FASTER_ROUTE_ALERT_SHOW" -> {
                (fasterRouteStore as RouteProgressStore).updateRouteProgress(action)
                processPendingActions()
            }
        }
    }
}
