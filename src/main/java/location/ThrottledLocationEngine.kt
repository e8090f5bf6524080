/*
 * Each callback passed to requestLocationUpdates is swapped for a wrapper before it reaches the
 * source. The wrapper drops successes that arrive sooner than the fastest interval after the last
 * one it delivered. It posts the remaining successes, and every failure, to handler. The wrappers
 * map links each caller's callback to its wrapper, so removal and re-registration reach the source
 * with the object the source actually holds. Last-location queries and pending-intent requests
 * skip the throttling and go straight to the source.
 */
package location

import android.app.PendingIntent
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult

/**
 * Wraps a location source handed to the navigation screen (such as a replayed location log) and
 * passes its fixes on, on [handler], no more often than the request's fastest interval.
 */
class ThrottledLocationEngine(
    context: Context,
    private val source: LocationEngine,
    private val handler: Handler
) : LocationEngine {

    /**
     * Keys are the callers' callbacks. Values are the wrappers registered with the source.
     */
    private val wrappers = mutableMapOf<LocationEngineCallback<LocationEngineResult>, LocationEngineCallback<LocationEngineResult>>()

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) =
        source.getLastLocation(callback)

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        // A negative fastest interval counts as 0, so no fix is dropped.
        val minInterval = maxOf(request.fastestInterval, 0L)
        val wrapper = object : LocationEngineCallback<LocationEngineResult> {
            // MIN_VALUE means nothing has been delivered yet, so the first fix always passes.
            private var lastDelivered = Long.MIN_VALUE

            override fun onSuccess(result: LocationEngineResult) {
                val now = SystemClock.elapsedRealtime()
                // Time is measured on arrival. With a 1000 ms interval and fixes at 0, 400 and
                // 1100 ms, the 400 ms fix is dropped (400 < 1000) and the 1100 ms fix is
                // delivered.
                if (lastDelivered != Long.MIN_VALUE && now - lastDelivered < minInterval) return
                lastDelivered = now
                // Posting runs the caller's callback on the handler's thread, whatever looper the
                // source delivers on.
                handler.post { callback.onSuccess(result) }
            }

            override fun onFailure(exception: Exception) {
                handler.post { callback.onFailure(exception) }
            }
        }
        // put returns any earlier wrapper for the same callback. Removing that wrapper from the
        // source keeps two wrappers from feeding one callback, and the new wrapper starts with
        // fresh throttle state.
        wrappers.put(callback, wrapper)?.let { source.removeLocationUpdates(it) }
        source.requestLocationUpdates(request, wrapper, looper)
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent) =
        source.requestLocationUpdates(request, pendingIntent)

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        // An unknown callback is ignored, and the source is not called.
        wrappers.remove(callback)?.let { source.removeLocationUpdates(it) }
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent) = source.removeLocationUpdates(pendingIntent)
}
