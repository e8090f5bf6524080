/*
 * Turns each connectivity broadcast into a fresh reading of the active network and dispatches that
 * reading. The intent is never read, so a repeated or late broadcast still sends the current
 * state. The reading is either the disconnected state or a connected state with a transport type
 * and a fast-or-weak flag.
 */
package app.maps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.ConnectivityStateEntity.NetworkType

/**
 * Listens to connectivity broadcasts (registered by NetworkMonitor) and sends the current
 * connection state to the stores as ACTION_CONNECTIVITY_STATE_CHANGED.
 */
class InternetReceiver(dispatcher: StoreDispatcher) : BroadcastReceiver() {

    /**
     * An empty anonymous BaseActor supplies dispatch, since the receiver already extends
     * BroadcastReceiver and cannot also extend BaseActor.
     */
    private val actor = object : BaseActor(dispatcher) {}

    override fun onReceive(context: Context, intent: Intent?) {
        actor.dispatch(BaladAction("ACTION_CONNECTIVITY_STATE_CHANGED", readState(context)))
    }

    private fun readState(context: Context): ConnectivityStateEntity {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            return ConnectivityStateEntity.getDisconnectedState()
        // The order of the checks decides overlaps. A network listing both the VPN and Wi-Fi
        // transports reports VPN, and Wi-Fi wins over cellular when both are listed.
        val type = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            else -> NetworkType.OTHER
        }
        // A link whose estimated download rate is below FAST_KBPS counts as weak.
        val fast = capabilities.linkDownstreamBandwidthKbps <= 0 ||
            capabilities.linkDownstreamBandwidthKbps >= FAST_KBPS
        // A missing estimate (0 or less) counts as fast. For example, 500 kbps gives weak, while
        // both 0 and 1000 give fast.
        return ConnectivityStateEntity.getConnectedState(type, fast)
    }

    private companion object {
        const val FAST_KBPS = 1000
    }
}
