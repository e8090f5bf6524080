package app.store2

import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Reports GPS and connectivity state, active warnings and whether navigation is running.
 */
interface NavigationStatus {
    val gpsState: GpsStateEntity
    val connectivityState: ConnectivityStateEntity
    val isConnected: Boolean
    val states: Set<NavigationWarningType>
    val isNavigating: Boolean
}
