/*
 * Tracks the GNSS jamming detector mode from a config, from direct state actions and from a
 * debug-only simulation switch. resolveState picks the mode from the simulation flag already in
 * state and the given config, so that flag has to be stored before the mode is resolved.
 * hasFeedback reports feedback only while the mode is ALERT.
 */
package app.store2

import app.action.BaladAction
import app.core.DebugConfig
import app.core.StoreDispatcher
import app.store.GNSSJammingStoreState
import ir.obredex.domain.entity.config.LocationJammingDetectorConfigEntity
import ir.obredex.domain.entity.location.GNSSJammingDetectorState

class GnssJammingDetectorStore(
    private val appBuildConfig: DebugConfig,
    dispatcher: StoreDispatcher
) : BaseStore(dispatcher, 9000), MapFeedbackState {

    override var state: GNSSJammingStoreState = GNSSJammingStoreState()
        private set

    /**
     * Simulation takes priority. With simulation on the result is ALERT whatever the config says;
     * otherwise the config's detection flag chooses MONITOR or IDLE.
     */
    private fun resolveState(config: LocationJammingDetectorConfigEntity?): GNSSJammingDetectorState {
        return when {
            state.isSimulationModeEnabled -> GNSSJammingDetectorState.ALERT
            config!!.isGNSSJammingDetectionEnabled -> GNSSJammingDetectorState.MONITOR
            else -> GNSSJammingDetectorState.IDLE
        }
    }

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_JAMMING_DETECTOR_SET_CONFIG" -> {
                val config = baladActions.payload as LocationJammingDetectorConfigEntity
                val stateResolved = resolveState(config)
                state = state.copy(
                    jammingDetectorState = stateResolved,
                    configEntity = config
                )
                notifyChange(1)
            }
            "ACTION_JAMMING_DETECTOR_SET_STATE" -> {
                // Sets the mode directly, without resolveState; it holds until the next config or
                // simulation action.
                val stateResolved = baladActions.payload as GNSSJammingDetectorState
                state = state.copy(jammingDetectorState = stateResolved)
                notifyChange(2)
            }
            "ACTION_JAMMING_DETECTOR_SET_SIMULATION_MODE" -> {
                val isSimulationModeEnabled = baladActions.payload as Boolean
                // Simulation only turns on when logging or the debug config is enabled: a payload
                // of true with both flags false stores false.
                val enabledIfItsOnDebugMode =
                    (appBuildConfig.isLoggingEnabled || appBuildConfig.isEnabled) && isSimulationModeEnabled
                state = state.copy(isSimulationModeEnabled = enabledIfItsOnDebugMode)
                // This is a second copy so that resolveState reads the simulation flag just
                // stored.
                state = state.copy(jammingDetectorState = resolveState(state.configEntity))
                notifyChange(2)
            }
        }
    }

    override fun hasFeedback(): Boolean {
        return state.jammingDetectorState == GNSSJammingDetectorState.ALERT
    }
}
