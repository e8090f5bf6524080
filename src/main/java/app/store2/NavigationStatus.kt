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

    /**
     * The same readings under the names the home and location view models use: the active
     * warnings, the GPS state and the permission flag.
     */
    val warnings: Set<NavigationWarningType>
        get() = states

    val locationSettings: GpsStateEntity
        get() = gpsState

    val locationState: GpsStateEntity
        get() = gpsState

    fun hasLocationPermission(): Boolean = isNavigating

    /** The high-accuracy (precise location) settings flag. */
    val isPreciseLocationEnabled: Boolean
}
