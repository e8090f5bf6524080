package simulation

import android.app.PendingIntent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A location source for debugging: drives along the assigned route at [speedKmh], one fix a
 * second, instead of reading the device.
 */
class SimulatedLocationEngine(private val speedKmh: Int) : LocationEngine {

    private val callbacks = CopyOnWriteArrayList<Pair<LocationEngineCallback<LocationEngineResult>, Handler>>()
    private var line: LineString? = null
    private var lineLength = 0.0
    private var travelled = 0.0
    private var lastLocation: Location? = null
    private var tickHandler: Handler? = null

    private val tick = object : Runnable {
        override fun run() {
            val location = nextLocation() ?: return
            lastLocation = location
            callbacks.forEach { (callback, handler) ->
                handler.post { callback.onSuccess(LocationEngineResult.create(location)) }
            }
            if (callbacks.isNotEmpty()) tickHandler?.postDelayed(this, TICK_MILLIS)
        }
    }

    /** Starts over at the beginning of [route]. */
    fun assignRoute(route: DirectionsRoute) {
        val geometry = route.geometry() ?: return
        line = LineString.fromPolyline(geometry, 6).also {
            lineLength = TurfMeasurement.length(it, TurfConstants.UNIT_METERS)
        }
        travelled = 0.0
    }

    private fun nextLocation(): Location? {
        val route = line ?: return null
        val point = TurfMeasurement.along(route, travelled.coerceAtMost(lineLength), TurfConstants.UNIT_METERS)
        val ahead = TurfMeasurement.along(route, (travelled + 1.0).coerceAtMost(lineLength), TurfConstants.UNIT_METERS)
        val speed = speedKmh / 3.6
        travelled += speed * TICK_MILLIS / 1000.0
        return Location("simulation").apply {
            latitude = point.latitude()
            longitude = point.longitude()
            bearing = TurfMeasurement.bearing(point, ahead).toFloat().let { if (it < 0) it + 360f else it }
            this.speed = speed.toFloat()
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
    }

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val location = lastLocation
        if (location != null) callback.onSuccess(LocationEngineResult.create(location))
        else callback.onFailure(IllegalStateException("no simulated location yet"))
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

    private companion object {
        const val TICK_MILLIS = 1000L
    }
}
