package app.navigation

import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Sends the actions that move the app state stack: back, open a given screen, leave a route or a
 * navigation, and the app start and deep link steps.
 */
class AppNavigationActionCreator(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    /**
     * Marks the app state store as initialized once the main screen is created.
     */
    fun initialize() {
        dispatch(BaladAction("ACTION_INITIALIZE", null))
    }

    /**
     * Records a new app open; stores drop what they kept from the previous screen.
     */
    fun reset() {
        dispatch(BaladAction("ACTION_APP_OPEN", null))
    }

    fun navigateBack() {
        dispatch(BaladAction("ACTION_BACK_PRESSED", Any()))
    }

    fun closePoiSheet() {
        dispatch(BaladAction("ACTION_POI_CLOSE_CLICKED", null))
    }

    fun openAppState(appState: AppState) {
        dispatch(BaladAction("ACTION_OPEN_APP_STATE", appState))
    }

    /**
     * Opens the page where the user picks where to go.
     */
    fun startNavigation() {
        dispatch(BaladAction("ACTION_OPEN_GO_NAVIGATION", null))
    }

    /**
     * Leaves the route pages and returns to the first screen of the stack.
     */
    fun stopNavigation() {
        dispatch(BaladAction("ACTION_BACK_TO_INITIAL_STATE", null))
    }

    fun closeRoute() {
        dispatch(BaladAction("ACTION_POP_TO_INITIAL_STATE", null))
    }

    /**
     * Ends a running navigation; the stack is cleared.
     */
    fun close() {
        dispatch(BaladAction("ACTION_NAVIGATION_END", Unit))
    }

    /**
     * Takes the pending deep link (it is handled now, not again on the next screen change) and
     * clears the screen stack before the link opens its page.
     */
    fun prepareForDeepLink() {
        dispatch(BaladAction("ACTION_CONSUME_APP_NAVIGATE_DEEP_LINK", null))
        dispatch(BaladAction("ACTION_APP_NAVIGATION_CLEAR_STATES", null))
    }

    /**
     * Keeps the link in the deep link store until the main screen navigates to it.
     */
    fun handleDeepLink(deepLinkEntity: DeepLinkEntity) {
        dispatch(BaladAction("ACTION_APP_NAVIGATE_DEEP_LINK_RECEIVED", deepLinkEntity))
    }
}
