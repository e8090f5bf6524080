/*
 * Drives a walk-navigation session: startNavigation hands the walking route to the actor and
 * switches navigationState, toggleOverview and stopWalk change that state further, and location
 * fixes are forwarded to the actor. As a store listener it turns progress updates into remaining
 * distance and minutes, and it signals exit-dialog requests as one-off events. The listener is
 * registered on creation and removed in onCleared.
 */
package app.navigation.walk

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.support.SingleLiveEvent
import app.live.EventLiveData
import app.store2.BelviLinState
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import location.jamming.JammingAwareLocationEngineProvider
import belvilin.PtAnalyticsManager
import belvilin.BelviLinActor

class WalkNavigationViewModel(
    private val navigationRouteStore: RoutingResultSource,
    private val belviLinActor: BelviLinActor,
    private val belviLinStore: BelviLinState,
    private val ptAnalyticsManager: PtAnalyticsManager,
    val locationEngineProvider: JammingAwareLocationEngineProvider,
    private val flux: AppAccessors,
) : ViewModel(), StoreListener {

    init {
        // WTF: Adding myself to flux in order to get progress callbacks
        flux.addListener(this)
    }

    private val _navigationState = EventLiveData<WalkState>()
    val navigationState: LiveData<WalkState> get() = _navigationState
    private val _exitDialogRequested = SingleLiveEvent<Boolean>()
    val exitDialogRequested: LiveData<Boolean> get() = _exitDialogRequested

    private val _remainingDuration = MutableLiveData<Int>()
    val remainingDuration: LiveData<Int> get() = _remainingDuration
    private val _remainingDistance = MutableLiveData<Int>()
    val remainingDistance: LiveData<Int> get() = _remainingDistance

    /**
     * Requires a walking result with a walk route in navigationRouteStore; otherwise the !! casts
     * throw.
     */
    private fun publishRouteToActor() {
        val walkingResultEntity = navigationRouteStore.walkingResult!!

        val ptRoute = walkingResultEntity.walkRoute!!.ptDirectionsRoute

        belviLinActor.setRoute(ptRoute)

        ptAnalyticsManager.trackRouteLegs(ptRoute.legs)
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    fun onLocationChanged(location: Location) {
        belviLinActor.onLocation(location)
    }

    /**
     * Only WalkNavigation leads to WalkOverview; every other current state, null included, leads
     * to WalkOverviewToNavigation.
     */
    fun toggleOverview() {
        if (_navigationState.value == WalkState.WalkNavigation)
            _navigationState.value = WalkState.WalkOverview
        else
            _navigationState.value = WalkState.WalkOverviewToNavigation
    }

    fun requestExitDialog() {
        _exitDialogRequested.value = true
    }

    fun startNavigation() {
        // The route is set first because observers of WalkNavigation, such as the one that starts
        // location updates, run as soon as the value is set.
        publishRouteToActor()
        _navigationState.value = WalkState.WalkNavigation
    }

    fun stopWalk() {
        _navigationState.value = WalkState.WalkStop
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only events of type 1 are handled, and only when progress is present.
        when (storeChangeEvent.type) {
            1 -> {
                belviLinStore.progress?.let {
                    _remainingDistance.value = it.distanceRemaining.toInt()
                    // Truncates to an integer, then divides by 60; for example, 185.9 becomes 185,
                    // then 3.
                    _remainingDuration.value = (it.durationRemaining().toInt()) / 60
                    ptAnalyticsManager.trackProgress(it)
                }
            }
        }
    }

    enum class WalkState {
        WalkNavigation,
        WalkOverview,
        WalkOverviewToNavigation,
        WalkStop
    }
}
