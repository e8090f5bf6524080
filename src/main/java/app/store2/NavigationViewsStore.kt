/*
 * Keeps the visibility flags of the navigation screen's overlay views in a NavigationState and
 * recomputes them when an action arrives or a show or hide method is called. Each change copies
 * the state with values from the predicate methods. It passes the one input that changed and lets
 * the rest default to the current state or to the injected report, story, music, faster-route and
 * parking stores. It then calls notifyChange(1).
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.mapui.AvailabilityProvider
import app.store.NavigationState

class NavigationViewsStore(
    dispatcher: StoreDispatcher,
    lanraToStore: LanraToStateProvider,
    evriTraStore: EvriTraStore,
    navigationMusicStore: ReportStateProvider,
    fasterRouteStore: RouteProgressSource,
    navigationParkingStore: ParkingStateHolder,
    screenHelper: AvailabilityProvider
) : BaseStore(dispatcher, 6300), StateProvider {
    /**
     * The constructor arguments are kept under other names: reportStore holds lanraToStore and
     * storyStore holds evriTraStore.
     */
    private val reportStore = lanraToStore
    private val storyStore = evriTraStore
    private val musicStore = navigationMusicStore
    private val fasterRouteStore = fasterRouteStore
    private val parkingStore = navigationParkingStore
    private val screenHelper = screenHelper
    /**
     * Replaced by copy() on each change and never mutated in place; only this class assigns it.
     */
    override var state = NavigationState()
        private set

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_VIEWS_COORDINATOR_SHOW_ACTION_BUTTONS" -> {
                state = state.copy(
                    reportPanelHidden = shouldHideReportPanel(),
                    instructionListShown = shouldShowInstructionList(),
                    navigationIdle = isNavigationIdle(),
                    notVisible = isNotVisible(),
                    coordinatorHidden = shouldHideCoordinator(),
                )
                notifyChange(1)
            }
            "ACTION_NAVIGATION_VIEWS_COORDINATOR_INSTRUCTION_LIST_VISIBILITY_CHANGED" -> {
                // The payload must be a Boolean or the cast throws. The new value is passed to
                // every predicate because their defaults would still read the old
                // state.instructionListVisible until this copy is assigned.
                val instructionListVisible = (action.payload as Boolean)
                state = state.copy(
                    instructionListVisible = instructionListVisible,
                    instructionListShown = shouldShowInstructionList(instructionListVisible),
                    navigationIdle = isNavigationIdle(isInstructionListVisible = instructionListVisible),
                    notVisible = isNotVisible(instructionListVisible),
                    coordinatorHidden = shouldHideCoordinator(instructionListVisible),
                    neitherVisible = isNeitherVisible(instructionListVisible)
                )
                notifyChange(1)
            }
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // Starts from a fresh NavigationState and, unlike the other branches, sends no
                // notifyChange.
                state = NavigationState()
            }
            "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED" -> {
                // Parking visibility is not stored here. It only feeds the two flags that depend
                // on it, and later recomputations read parkingStore again.
                val parkingVisible = action.payload as Boolean
                state = state.copy(
                    navigationIdle = isNavigationIdle(isParkingVisible = parkingVisible),
                    coordinatorHidden = shouldHideCoordinator(isParkingVisible = parkingVisible)
                )
                notifyChange(1)
            }
            "ACTION_NAVIGATION_REPORT_HIDE_PANEL" -> {
                // reportPanelShown becomes false in state and is also passed to each predicate,
                // since their defaults would read the old value.
                state = state.copy(
                    reportPanelHidden = shouldHideReportPanel(false),
                    coordinatorHidden = shouldHideCoordinator(isReportPanelShown = false),
                    neitherVisible = isNeitherVisible(isReportPanelShown = false),
                    reportPanelShown = false
                )
                notifyChange(1)
            }
            "ACTION_NAVIGATION_REPORT_SHOW_PANEL" -> {
                state = state.copy(
                    reportPanelHidden = shouldHideReportPanel(true),
                    coordinatorHidden = shouldHideCoordinator(isReportPanelShown = true),
                    neitherVisible = isNeitherVisible(isReportPanelShown = true),
                    reportPanelShown = true
                )
                notifyChange(1)
            }
            "ACTION_NAVIGATION_MUSIC_VIEW_VISIBILITY_CHANGED" -> {
                val musicVisible = action.payload as Boolean
                state = state.copy(
                    navigationIdle = isNavigationIdle(isMusicVisible = musicVisible),
                    coordinatorHidden = shouldHideCoordinator(isMusicVisible = musicVisible)
                )
                notifyChange(1)
            }
        }
    }

    /**
     * True only when both the instruction list and the report panel are hidden; list false with
     * panel true gives false.
     */
    fun isNeitherVisible(isInstructionListVisible: Boolean = state.instructionListVisible, isReportPanelShown: Boolean = state.reportPanelShown): Boolean {
        return !isInstructionListVisible && !isReportPanelShown
    }

    fun shouldHideReportPanel(isReportPanelShown: Boolean = state.reportPanelShown): Boolean {
        // The panel counts as hidden when the screen helper is unavailable or the panel is not
        // shown; it is visible only when both are true.
        return !(screenHelper.isAvailable) || !(isReportPanelShown)
    }

    fun shouldShowInstructionList(isInstructionListVisible: Boolean = state.instructionListVisible): Boolean {
        // False only when the screen helper is unavailable and the list is visible; every other
        // combination gives true.
        return screenHelper.isAvailable || !isInstructionListVisible
    }

    /**
     * Default arguments are evaluated only for inputs the caller leaves out, so each call can
     * override one input and read the rest live.
     */
    fun isNavigationIdle(
        isInstructionListVisible: Boolean = state.instructionListVisible,
        isMusicVisible: Boolean = musicStore.state.isMusicViewVisible,
        isReportVisible: Boolean = reportStore.state.isBannerShowing,
        isStoryVisible: Boolean = storyStore.state.isStoryAvailable,
        isNavigating: Boolean = fasterRouteStore.isNavigating,
        isParkingVisible: Boolean = parkingStore.state.isVisible
    ): Boolean {
        return when {
            // An available screen helper makes the screen idle before any other input is checked.
            // Otherwise any one active view or navigation gives false; for example, only music
            // visible gives false.
            screenHelper.isAvailable -> true
            isInstructionListVisible || isNavigating || isReportVisible || isStoryVisible || isMusicVisible || isParkingVisible -> false
            else -> true
        }
    }

    fun isNotVisible(isInstructionListVisible: Boolean = state.instructionListVisible): Boolean {
        return !isInstructionListVisible
    }

    fun shouldHideCoordinator(
        isInstructionListVisible: Boolean = state.instructionListVisible,
        isMusicVisible: Boolean = musicStore.state.isMusicViewVisible,
        isReportVisible: Boolean = reportStore.state.isBannerShowing,
        isStoryVisible: Boolean = storyStore.state.isStoryAvailable,
        isNavigating: Boolean = fasterRouteStore.isNavigating,
        isParkingVisible: Boolean = parkingStore.state.isVisible,
        isReportPanelShown: Boolean = state.reportPanelShown
    ): Boolean {
        // A visible instruction list keeps the coordinator shown; otherwise any one of the six
        // other inputs hides it. Unlike isNavigationIdle, the screen helper is not consulted. For
        // example, list false and parking true gives true.
        return !isInstructionListVisible && (isMusicVisible || isReportVisible || isStoryVisible || isNavigating || isParkingVisible || isReportPanelShown)
    }

    fun showFasterRoute() {
        // The forced true applies only to this computation and is not stored. The next
        // recomputation that leaves isNavigating out reads fasterRouteStore.isNavigating again.
        state = state.copy(
            navigationIdle = isNavigationIdle(isNavigating = true),
            coordinatorHidden = shouldHideCoordinator(isNavigating = true)
        )
        notifyChange(1)
    }

    fun showReportState() {
        // Same pattern as showFasterRoute for the report banner: true applies to this computation
        // only.
        state = state.copy(
            navigationIdle = isNavigationIdle(isReportVisible = true),
            coordinatorHidden = shouldHideCoordinator(isReportVisible = true)
        )
        notifyChange(1)
    }

    fun showStoryState() {
        state = state.copy(
            navigationIdle = isNavigationIdle(isStoryVisible = true),
            coordinatorHidden = shouldHideCoordinator(isStoryVisible = true)
        )
        notifyChange(1)
    }

    fun hideFasterRoute() {
        state = state.copy(
            navigationIdle = isNavigationIdle(isNavigating = false),
            coordinatorHidden = shouldHideCoordinator(isNavigating = false)
        )
        notifyChange(1)
    }

    fun hideReportState() {
        state = state.copy(
            navigationIdle = isNavigationIdle(isReportVisible = false),
            coordinatorHidden = shouldHideCoordinator(isReportVisible = false)
        )
        notifyChange(1)
    }

    fun hideStoryState() {
        state = state.copy(
            navigationIdle = isNavigationIdle(isStoryVisible = false),
            coordinatorHidden = shouldHideCoordinator(isStoryVisible = false)
        )
        notifyChange(1)
    }
}
