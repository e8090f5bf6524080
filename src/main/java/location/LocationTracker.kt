package location

import action.StoreAction
import app.action.BaseActor
import app.core.StoreDispatcher
import app.store2.NavigationWarningType
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Sends the location alerts' and providers' changes to the stores, and keeps the flags that the
 * home and location screens set: whether the alerts are shown, whether the location service runs
 * (and in the foreground) and whether background location is on.
 */
class LocationTracker(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    var isVisible = false
        private set
    var isLocationServiceRunning = false
        private set
    var isForeground = false
        private set
    var isBackgroundLocationEnabled = false
        private set

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    /**
     * The store drops only this alert; a later action that raises it again brings it back.
     */
    fun dismiss(alertId: NavigationWarningType) {
        dispatch(StoreAction("ACTION_ALERT_ITEM_CLOSED", alertId))
    }

    fun onProvidersChecked(gpsEnabled: Boolean, networkEnabled: Boolean) {
        dispatch(StoreAction("ACTION_LOCATION_PROVIDER_CHANGE", GpsStateEntity(gpsEnabled, networkEnabled)))
    }

    /**
     * Location permission is held; the flags are the providers' state at that moment.
     */
    fun onPermissionGranted(gpsEnabled: Boolean, networkEnabled: Boolean) {
        dispatch(StoreAction("ACTION_LOCATION_PERMISSION_GRANTED", GpsStateEntity(gpsEnabled, networkEnabled)))
    }

    /**
     * Location permission is missing; [approximate] when only the coarse one is held.
     */
    fun onPermissionDenied(approximate: Boolean) {
        dispatch(StoreAction("ACTION_LOCATION_PERMISSION_DENIED", approximate))
    }

    fun setLocationServiceRunning(running: Boolean, foreground: Boolean) {
        isLocationServiceRunning = running
        isForeground = foreground
    }

    fun setBackgroundLocationEnabled(enabled: Boolean) {
        isBackgroundLocationEnabled = enabled
    }
}
