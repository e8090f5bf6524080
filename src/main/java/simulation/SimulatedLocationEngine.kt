package simulation

import android.location.Location
import android.os.SystemClock
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

/**
 * A location source for debugging: drives along the assigned route at [speedKmh], one fix a
 * second, instead of reading the device.
 */
class SimulatedLocationEngine(private val speedKmh: Int) : TimedLocationEngine() {

    private var line: LineString? = null
    private var lineLength = 0.0
    private var travelled = 0.0

    override fun nextFix(): Pair<Location, Long?>? = nextLocation()?.let { it to TICK_MILLIS }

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

    private companion object {
        const val TICK_MILLIS = 1000L
    }
}
