/*
 * Reads whether the GPS and network location providers are enabled and dispatches that state, on
 * each broadcast or direct call. The broadcast intent is never read.
 */
package app.maps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher
import ir.obredex.domain.entity.GpsStateEntity

/**
 * Listens to location-provider broadcasts (registered by NetworkMonitor) and sends the providers'
 * state to the stores as ACTION_LOCATION_PROVIDER_CHANGE.
 */
class LocationStateReceiver(dispatcher: StoreDispatcher) : BroadcastReceiver() {

    private val actor = object : BaseActor(dispatcher) {}

    override fun onReceive(context: Context, intent: Intent?) {
        updateState(context)
    }

    /**
     * Public so that a caller can push the current state without waiting for a broadcast. The
     * state is read fresh on every call.
     */
    fun updateState(context: Context) {
        // A missing location service is reported as the not-enabled state.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val state = if (manager == null) GpsStateEntity.getNotEnabledState() else GpsStateEntity(
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        )
        actor.dispatch(BaladAction("ACTION_LOCATION_PROVIDER_CHANGE", state))
    }
}
