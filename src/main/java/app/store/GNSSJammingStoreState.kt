package app.store

import ir.obredex.domain.entity.config.LocationJammingDetectorConfigEntity
import ir.obredex.domain.entity.location.GNSSJammingDetectorState

/**
 * Starts in the IDLE detector state with a default-constructed config and simulation mode off.
 */
data class GNSSJammingStoreState(
    val jammingDetectorState: GNSSJammingDetectorState = GNSSJammingDetectorState.IDLE,
    val configEntity: LocationJammingDetectorConfigEntity = LocationJammingDetectorConfigEntity(),
    val isSimulationModeEnabled: Boolean = false
) {
    /** The detector state, under the name the navigation view model reads. */
    val detectorState: GNSSJammingDetectorState
        get() = jammingDetectorState
}
