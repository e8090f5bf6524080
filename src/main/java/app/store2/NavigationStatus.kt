package app.store2

import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Reports GPS and connectivity state, active warnings and whether navigation is running.
 */
interface NavigationStatus {
    fun getGpsState(): GpsStateEntity
    fun getConnectivityState(): ConnectivityStateEntity
    fun isConnected() : Boolean
    val states: Set<NavigationWarningType>
    fun isNavigating(): Boolean
}
