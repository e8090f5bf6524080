/*
 * Dispatches jamming-detector actions for its configuration, simulation mode and state.
 * updateState compares the requested state with the one held in jammingStore and dispatches only a
 * real change, logging every call either way.
 */
package app.factory

import android.location.Location
import app.action.BaseActor
import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.mapui.locationToEntity
import app.store2.MapFeedbackState
import ir.obredex.domain.entity.config.LocationJammingDetectorConfigEntity
import ir.obredex.domain.entity.location.GNSSJammingDetectorState

class GnssJammingActionCreator(
    dispatcher: StoreDispatcher,
    private val jammingStore: MapFeedbackState,
    private val analyticsManager: NavigationDataSource
) : BaseActor(dispatcher) {
    fun setConfig(jammingConfigEntity: LocationJammingDetectorConfigEntity) =
        dispatch(BaladAction("ACTION_JAMMING_DETECTOR_SET_CONFIG", jammingConfigEntity))

    fun setSimulationMode(simulationMode: Boolean) =
        dispatch(BaladAction("ACTION_JAMMING_DETECTOR_SET_SIMULATION_MODE", simulationMode))
    
    fun updateState(
        newJammingState: GNSSJammingDetectorState,
        gpsFixBeforeJump: Location,
        location: Location?,
        lastNetworkFix: Location
    ): Boolean {
        val jammingState = jammingStore.state.jammingDetectorState
        // Sends the old and new state names with the three fixes converted to entities; a null
        // location is passed on as null.
        analyticsManager.logJammingStateChange(
            jammingState.name, newJammingState.name,
            gpsFixBeforeJump.locationToEntity(),
            location?.let{ it.locationToEntity() },
            lastNetworkFix.locationToEntity()
        )
        // If the store already holds the new state, or simulation mode is on, nothing is
        // dispatched and false is returned, but the log above is still written.
        if (jammingState != newJammingState && !jammingStore.state.isSimulationModeEnabled) {
            dispatch(BaladAction("ACTION_JAMMING_DETECTOR_SET_STATE", newJammingState))
            return true
        }
        return false
    }
}
