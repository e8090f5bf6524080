/*
 * Registers the location-provider and connectivity broadcast receivers on the app context at most
 * once per instance, using a check, then the lock, then a second check so that concurrent callers
 * cannot both register.
 */
package app.maps

import android.content.Context
import android.content.IntentFilter

class NetworkMonitor(
    private val internetBroadcastReceiver: InternetReceiver,
    private val locationStateBroadcastReceiver: LocationStateReceiver,
    private val appContext: Context
) {
    private val lock = Any()
    private var registered = false

    fun register() {
        if (!registered) {
            synchronized(lock) {
                if (!registered) {
                    // updateState runs before either receiver is registered, so whatever it sets
                    // up is in place before any broadcast arrives.
                    locationStateBroadcastReceiver.updateState(appContext)
                    appContext.registerReceiver(
                        locationStateBroadcastReceiver,
                        IntentFilter("android.location.PROVIDERS_CHANGED")
                    )
                    appContext.registerReceiver(
                        internetBroadcastReceiver,
                        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                    )
                    // Set only after both registerReceiver calls return, so every later call skips
                    // the block.
                    registered = true
                }
            }
        }
    }
}
