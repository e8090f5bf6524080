package action

import android.app.Application
import app.core.StoreDispatcher
import app.maps.LocationStateReceiver

/**
 * Starts each launch's location state over from the device: reset() sends the providers' current
 * state to the stores, as the provider broadcasts do later on.
 */
class LocationManager(
    private val application: Application,
    dispatcher: StoreDispatcher
) {
    private val receiver = LocationStateReceiver(dispatcher)

    fun reset() {
        receiver.updateState(application)
    }
}
