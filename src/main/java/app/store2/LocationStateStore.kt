/*
 * Turns connectivity, permission, location-provider, accuracy and jamming actions into one
 * ConnectivityStoreState, above all its alert set of NavigationWarningType values. Each branch
 * copies the current alert set, adds or removes entries, and replaces state with a copy. It then
 * calls notifyChange, with a code for connectivity, permission and provider outcomes and with none
 * for the rest. The getters expose fields of that state to readers, and the low-accuracy alert is
 * held back while gnssJammingStore reports an ALERT jamming state.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.ConnectivityStoreState
import app.store2.NavigationWarningType.*
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.GpsStateEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.location.GNSSJammingDetectorState

class LocationStateStore(
    dispatcher: StoreDispatcher,
    private val gnssJammingStore: MapFeedbackState
) : BaseStore(dispatcher, 2150), NavigationStatus {
    /**
     * Every branch replaces this with a copy rather than editing it, and the getters read whatever
     * copy is current.
     */
    private var state = ConnectivityStoreState()
    override val states: Set<NavigationWarningType>
        get() = state.alertSet
    override val gpsState: GpsStateEntity
        get() = state.gpsStateEntity
    override val connectivityState: ConnectivityStateEntity
        get() = state.connectivityState
    /**
     * isConnected returns the network's connected flag, isPreciseLocationEnabled the high-accuracy
     * settings flag and isNavigating the permission flag, exactly as the state fields stand.
     */
    override val isConnected: Boolean
        get() = state.connectivityState.isConnected
    override val isPreciseLocationEnabled: Boolean
        get() = state.isHighAccuracySettingsEnabled
    override val isNavigating: Boolean
        get() = state.isLocationPermissionGranted

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_CONNECTIVITY_STATE_CHANGED" -> {
                onConnectivityChanged(action.payload as ConnectivityStateEntity)
            }

            "ACTION_LOCATION_PERMISSION_DENIED" -> {
                // A true payload raises the approximate alert and drops the permission alert, and
                // false does the reverse, so at most one of the two is set after this branch.
                val approximate = action.payload as Boolean
                val gpsStateEntityNotEnabled = GpsStateEntity.getNotEnabledState()
                val newAlertSet = state.alertSet.toMutableSet()
                if (approximate) {
                    newAlertSet += ID_LOCATION_APPROXIMATE
                    newAlertSet -= ID_LOCATION_PERMISSION
                } else {
                    newAlertSet += ID_LOCATION_PERMISSION
                    newAlertSet -= ID_LOCATION_APPROXIMATE
                }
                // The GPS state becomes the not-enabled state, so the accuracy and provider-off
                // alerts are dropped rather than shown alongside a permission alert.
                newAlertSet -= ID_LOW_LOCATION_ACCURACY
                newAlertSet -= ID_LOCATION_NOT_ENABLED
                state = state.copy(
                    gpsStateEntity = gpsStateEntityNotEnabled,
                    isLocationPermissionGranted = false,
                    alertSet = newAlertSet
                )
                notifyChange(5)
            }

            "ACTION_LOCATION_PERMISSION_GRANTED" -> {
                val gpsStateEntity = action.payload as GpsStateEntity
                val alertIdSet = state.alertSet.toMutableSet()
                alertIdSet.remove(ID_LOCATION_PERMISSION)
                alertIdSet.remove(ID_LOCATION_APPROXIMATE)
                // Both permission alerts are cleared, and the provider-off alert follows the
                // granted GPS state: enabled removes it, disabled adds it.
                if (gpsStateEntity.isLocationEnabled)
                    alertIdSet.remove(ID_LOCATION_NOT_ENABLED)
                else
                    alertIdSet += ID_LOCATION_NOT_ENABLED
                state = state.copy(
                    gpsStateEntity = gpsStateEntity,
                    alertSet = alertIdSet,
                    isLocationPermissionGranted = true
                )
                notifyChange(4)
            }

            "ACTION_LOCATION_PROVIDER_CHANGE" -> {
                val gpsStateEntity = action.payload as GpsStateEntity
                val newAlertSet = state.alertSet.toMutableSet()
                // An enabled provider only drops the provider-off alert and notifies code 6, while
                // a disabled one also drops low accuracy, adds provider-off and notifies code 7.
                if (gpsStateEntity.isLocationEnabled) {
                    newAlertSet.remove(ID_LOCATION_NOT_ENABLED)
                    state = state.copy(gpsStateEntity = gpsStateEntity, alertSet = newAlertSet)
                    notifyChange(6)
                } else {
                    newAlertSet -= ID_LOW_LOCATION_ACCURACY
                    newAlertSet += ID_LOCATION_NOT_ENABLED
                    state = state.copy(gpsStateEntity = gpsStateEntity, alertSet = newAlertSet)
                    notifyChange(7)
                }
            }

            "ACTION_LOCATION_HIGH_ACCURACY_UPDATED" -> {
                val isHighAccuracy = action.payload as Boolean
                val newAlertSet: MutableSet<NavigationWarningType> = state.alertSet.toMutableSet()
                // For example, turning settings off while jamming is not at ALERT adds low
                // accuracy. Turning settings on clears it only if the last fix was high accuracy,
                // so a low fix keeps the alert until a good fix arrives. With jamming at ALERT and
                // settings off, the else branch runs and can also clear it.
                if (!isHighAccuracy && gnssJammingStore.state.jammingDetectorState != GNSSJammingDetectorState.ALERT) {
                    newAlertSet += ID_LOW_LOCATION_ACCURACY
                } else if (state.isLocationHasHighAccuracy) {
                    newAlertSet.remove(ID_LOW_LOCATION_ACCURACY)
                }
                state = state.copy(
                    alertSet = newAlertSet,
                    isHighAccuracySettingsEnabled = isHighAccuracy
                )
                notifyChange()
            }

            "ACTION_LOCATION_UPDATE" -> {
                val location = action.payload as LocationEntity
                val newAlertSet = state.alertSet.toMutableSet()
                // gpsState and isPreciseLocationEnabled read the state before this copy, so a
                // settings change must already be stored for this fix to use it.
                var locationHasHighAccuracy = true
                // A fix counts as high accuracy when the provider is off or the fix is not low
                // accuracy. Even then the alert clears only if isPreciseLocationEnabled is set, so
                // the settings and the fix must agree.
                if (!gpsState.isLocationEnabled || !location.isLowAccuracy) {
                    if (isPreciseLocationEnabled)
                        newAlertSet.remove(ID_LOW_LOCATION_ACCURACY)
                } else {
                    // For example, with the provider on, a low-accuracy fix and jamming idle, the
                    // fix is marked not high accuracy and the alert is added.
                    locationHasHighAccuracy = false
                    if (gnssJammingStore.state.jammingDetectorState != GNSSJammingDetectorState.ALERT)
                        newAlertSet += ID_LOW_LOCATION_ACCURACY
                }
                state = state.copy(
                    alertSet = newAlertSet,
                    isLocationHasHighAccuracy = locationHasHighAccuracy
                )
                notifyChange()
            }

            "ACTION_ALERT_ITEM_CLOSED" -> {
                val alertId = action.payload as NavigationWarningType
                // Closing removes the alert only from the set, and a later action whose conditions
                // still hold, such as another low-accuracy fix, adds it back.
                val newAlertSet = state.alertSet.filter { alertId != it }.toSet()
                state = state.copy(
                    alertSet = newAlertSet
                )
                notifyChange()
            }

            "ACTION_JAMMING_DETECTOR_SET_STATE" -> {
                val type = action.payload as GNSSJammingDetectorState
                val newAlertSet: MutableSet<NavigationWarningType> = state.alertSet.toMutableSet()
                // An ALERT jamming state replaces the low-accuracy alert with the jamming alert.
                // Any other state just drops the jamming alert, and low accuracy returns only on a
                // later accuracy or location update.
                if (type == GNSSJammingDetectorState.ALERT) {
                    newAlertSet.remove(ID_LOW_LOCATION_ACCURACY)
                    newAlertSet.add(ID_GNSS_JAMMING_DETECTED)
                } else {
                    newAlertSet.remove(ID_GNSS_JAMMING_DETECTED)
                }
                state = state.copy(
                    alertSet = newAlertSet
                )
                notifyChange()
            }
        }
    }

    private fun onConnectivityChanged(newState: ConnectivityStateEntity) {
        // This is read before state is replaced, so a reconnect can be told apart from a change
        // while staying connected.
        val wasConnected = connectivityState.isConnected
        val newAlertSet = states.toMutableSet()

        if (newState.isConnected) {
            newAlertSet.remove(ID_INTERNET_NOT_CONNECTED)
            if (newState.isFastConnection)
                newAlertSet.remove(ID_INTERNET_IS_WEAK)
            else
                newAlertSet.add(ID_INTERNET_IS_WEAK)

            if (newState.networkType == 5) {
                newAlertSet.add(ID_VPN_IS_CONNECTED)
            } else {
                newAlertSet.remove(ID_VPN_IS_CONNECTED)
            }
            state = state.copy(
                connectivityState = newState,
                alertSet = newAlertSet
            )
            // Code 3 means the device stayed connected, and code 2 means a reconnect after being
            // offline. For example, going from offline to a fast connection removes the
            // not-connected and weak alerts and notifies 2.
            if (wasConnected)
                notifyChange(
                    3
                )
            else
                notifyChange(2)
        } else {
            // When offline, the not-connected alert replaces the weak and VPN alerts, and code 1
            // is sent.
            newAlertSet.add(ID_INTERNET_NOT_CONNECTED)
            newAlertSet.remove(ID_INTERNET_IS_WEAK)
            newAlertSet.remove(ID_VPN_IS_CONNECTED)
            state = state.copy(
                connectivityState = newState,
                alertSet = newAlertSet
            )
            notifyChange(1)
        }
    }
}
