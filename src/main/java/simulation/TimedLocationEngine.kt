package simulation

import android.app.PendingIntent
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A location source that makes its own fixes on a timer instead of reading the device (the route
 * simulation and the location-log replay): [nextFix] gives the next fix and the delay after it
 * (null: no more fixes after this one), or null when there is nothing to hand out.
 */
abstract class TimedLocationEngine : LocationEngine {

    private val callbacks = CopyOnWriteArrayList<Pair<LocationEngineCallback<LocationEngineResult>, Handler>>()
    private var lastLocation: Location? = null
    private var tickHandler: Handler? = null

    protected abstract fun nextFix(): Pair<Location, Long?>?

    private val tick = object : Runnable {
        override fun run() {
            val (location, delay) = nextFix() ?: return
            lastLocation = location
            callbacks.forEach { (callback, handler) ->
                handler.post { callback.onSuccess(LocationEngineResult.create(location)) }
            }
            if (delay != null && callbacks.isNotEmpty()) tickHandler?.postDelayed(this, delay)
        }
    }

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val location = lastLocation
        if (location != null) callback.onSuccess(LocationEngineResult.create(location))
        else callback.onFailure(IllegalStateException("no location yet"))
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        val handler = Handler(looper ?: Looper.getMainLooper())
        val first = callbacks.isEmpty()
        callbacks.add(callback to handler)
        if (first) {
            tickHandler = handler
            handler.post(tick)
        }
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent) = Unit

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        callbacks.removeAll { it.first == callback }
        if (callbacks.isEmpty()) tickHandler?.removeCallbacks(tick)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent) = Unit
}
