/*
 * Holds connectivity, location-permission, GPS and accuracy status, plus a set of warnings, as one
 * immutable value.
 */
package app.store

import app.store2.NavigationWarningType
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity

/**
 * The defaults start disconnected, with no permission and GPS off, while both accuracy flags start
 * true.
 */
data class ConnectivityStoreState(

    val alertSet: Set<NavigationWarningType> = setOf(),
    val connectivityState: ConnectivityStateEntity = ConnectivityStateEntity.getDisconnectedState(),
    val isLocationPermissionGranted: Boolean = false,
    val gpsStateEntity: GpsStateEntity = GpsStateEntity.getNotEnabledState(),
    val isHighAccuracySettingsEnabled: Boolean = true,
    val isLocationHasHighAccuracy: Boolean = true
) {

}
