/*
 * Exposes the off-route reroute prompt to the UI. On construction the view model registers itself
 * as a store listener. For events from store 8000 with change code 1, it reads the current
 * off-route state and pushes two flags into states whose LiveData views drop repeated values:
 * whether to ask the user about rerouting, and whether flight-mode driving is on. The user's
 * answer goes back through the progress actor, and onCleared removes the listener.
 */
package app.navigation.reroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.action.navigation.NavigationProgressActor
import app.camera.RerouteOnDemandSettings
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.NavigationProgressStateHolder
import app.store2.StoreChangeEvent
import ir.obredex.navigation.ui.MutableState
import navigation.state.NavigationMode

class NavigationRerouteViewModel(
    private val flux: AppAccessors,
    private val navigationProgressActor: NavigationProgressActor,
    private val navigationProgressStore: NavigationProgressStateHolder,
    private val navigationRerouteOnDemandConfig: RerouteOnDemandSettings
) : ViewModel(), StoreListener {
    private val rerouteVisibilityState = MutableState<Boolean>()
    /**
     * distinctUntilChanged means observers only get a value when the flag actually flips, so
     * repeated code-1 events with the same answer do not show the dialog again.
     */
    val rerouteVisibilityLiveData: LiveData<Boolean> = rerouteVisibilityState.distinctUntilChanged()
    private val freeTrackingState = MutableState<Boolean>()
    val freeTrackingLiveData: LiveData<Boolean> = freeTrackingState.distinctUntilChanged()

    init {
        // The matching removal happens in onCleared, so registration lasts exactly as long as the
        // view model.
        flux += this
    }

    private fun updateRerouteState(changeCode: Int) {
        // 1: the off-route state has changed
        if (changeCode != 1) return

        val navigationProgressState = navigationProgressStore.state
        // The !! assumes the store already holds a navigation progress whenever change code 1
        // arrives; if it does not, this throws a NullPointerException.
        val offRouteState = navigationProgressState.navigationProgress!!.offRouteState
        val displayRerouteDialog = offRouteState.shouldAskUserForReroute
        val isFreeTrack = offRouteState.isFlightModeDriving

        rerouteVisibilityState.value = displayRerouteDialog
        freeTrackingState.value = isFreeTrack
    }

    override fun onCleared() {
        super.onCleared()
        flux -= this
    }

    /**
     * Each of the three text getters falls back to an empty string when the setting returns null.
     */
    fun getRerouteTitle(): String {
        return navigationRerouteOnDemandConfig.getEndNavigationMsg().orEmpty()
    }

    fun getRerouteSubtitle(): String {
        return navigationRerouteOnDemandConfig.getResumeRerouteMsg().orEmpty()
    }

    fun getRerouteHint(): String {
        return navigationRerouteOnDemandConfig.getTitleMsg().orEmpty()
    }

    fun requestReroute(userRerouteDemand: NavigationMode) {
        navigationProgressActor.answerRerouteQuestion(userRerouteDemand)
    }

    override fun onStoreChanged(event: StoreChangeEvent) {
        // 8000: events of the navigation progress store
        if (event.storeId == 8000) {
            updateRerouteState(event.type)
        }
    }
}
