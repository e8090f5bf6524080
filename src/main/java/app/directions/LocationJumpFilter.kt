package app.directions

import android.location.Location
import app.camera.NavigationConfigProvider
import app.util.BoundedList
import app.util.GeoUtils
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import kotlin.math.abs

/**
 * Filters GPS location updates to detect suspicious jumps.
 *
 * Holds a bounded buffer of recent locations; [isSuspicious] scans it for
 * locations with poor accuracy or consecutive locations that lie too far apart.
 */
class LocationJumpFilter {

    private val locationBuffer = BoundedList<Location>(NavigationConfigProvider.getTunnelLocationCountThreshold())
    private var filteringEnabled = false

    /**
     * Controls whether [isSuspicious] checks the buffer for suspicious jumps.
     */
    fun setFilteringEnabled(enabled: Boolean) {
        filteringEnabled = enabled
    }

    /**
     * Adds [location] to the internal buffer unless it is the same instance as the last one.
     *
     * When filtering is disabled, always returns `false`.
     * When enabled, returns `true` for a repeated location or when
     * the buffer contains a suspicious jump.
     */
    fun isSuspicious(location: Location): Boolean {
        // Identity check, not equality. Re-sending the same Location object does not add it to the
        // buffer twice.
        val isDuplicate = location === locationBuffer.peekLast()
        if (isDuplicate) return filteringEnabled

        locationBuffer.addLast(location)
        return if (filteringEnabled) hasSuspiciousJump() else false
    }

    /**
     * Returns `true` when the location lies in an excluded area after a large move,
     * or when its accuracy is missing or exceeds the configured threshold.
     */
    fun isOutlier(location: Location): Boolean {
        // isInExcludedArea runs first because it also records the reference location. It therefore
        // updates even for locations later rejected for poor accuracy.
        if (isInExcludedArea(location)) return true
        return isPoorAccuracy(location, NavigationConfigProvider.getLocationAccuracyThreshold())
    }

    /**
     * Detects a suspicious jump: any point with missing/poor accuracy,
     * or any consecutive pair whose distance exceeds the jump threshold.
     * Exits on the first suspicious point found.
     */
    private fun hasSuspiciousJump(): Boolean {
        val iterator = locationBuffer.iterator()
        // The buffer is never empty here, because isSuspicious adds a location before calling this.
        var previous = iterator.next()

        // The first location has no predecessor, so it only gets the accuracy check.
        if (isPoorAccuracy(previous, NavigationConfigProvider.getTunnelAccuracyThreshold())) {
            return true
        }

        while (iterator.hasNext()) {
            val current = iterator.next()
            if (isPoorAccuracy(current, NavigationConfigProvider.getTunnelAccuracyThreshold())) {
                return true
            }
            if (isJumpDetected(previous, current)) {
                return true
            }
            previous = current
        }
        return false
    }

    /**
     * Set only when a location is not rejected as being in an excluded area. Later locations are
     * measured against the last one that passed that check.
     */
    private var lastAcceptedLocation: Location? = null

    private fun isInExcludedArea(location: Location): Boolean {
        val lastAccepted = lastAcceptedLocation
        if (lastAccepted != null) {
            val distance = location.distanceTo(lastAccepted)
            // Boxes are checked only after a move of at least jammingThreshold. The first call has
            // no reference location and always passes.
            if (distance >= NavigationConfigProvider.getJammingThreshold()) {
                for (box in NavigationConfigProvider.getJammedBoundingBoxes()) {
                    if (GeoUtils.containsPoint(box, Point.fromLngLat(location.longitude, location.latitude))) return true
                }
            }
        }
        lastAcceptedLocation = location
        return false

    }

    /**
     * Returns `true` when both coordinates are closer to zero than [threshold].
     */
    fun isNearOrigin(rawLocation: Location, threshold: Double = 0.001): Boolean {
        // Example: with the default 0.001, lat 0.0005 and lng -0.0002 is near the origin, while
        // lat 0.002 is not.
        return abs(rawLocation.latitude) < threshold && abs(rawLocation.longitude) < threshold
    }

    companion object {
        /**
         * Returns `true` when the accuracy is missing or worse than [accuracyThresholdInMeters].
         */
        private fun isPoorAccuracy(location: Location, accuracyThresholdInMeters: Float): Boolean {
            return !location.hasAccuracy() || location.accuracy > accuracyThresholdInMeters
        }

        /**
         * Returns `true` when the distance between two points exceeds
         * the configured jump threshold.
         */
        private fun isJumpDetected(prev: Location, current: Location): Boolean {
            // Great-circle distance in metres between the two fixes.
            val distance = TurfMeasurement.distance(
                Point.fromLngLat(prev.longitude, prev.latitude),
                Point.fromLngLat(current.longitude, current.latitude),
                "meters"
            )

            return distance > NavigationConfigProvider.getTunnelDistanceThreshold()
        }
    }

}
