package nav.snap

import android.location.Location
import app.core.NavigationConfigSource
import app.geo.coords.UtmCoordinate
import linalg.Bearing
import linalg.DoubleComparison
import linalg.Vector
import app.maps.ElapsedTimeSource
import app.util.AppLogger

/**
 * Filters GPS location updates based on configured validation criteria.
 * Validates location readiness and speed thresholds before passing processed
 * location data downstream.
 */
class LocationSnapper(
    private val config: NavigationConfigSource,
    private val systemClock: ElapsedTimeSource,
) {
    private var state: SnapState = SnapState()

    /**
     * Only a not-yet-validated state changes, and only to CanNotTurn when the fix is accurate and
     * the turn flag is off. Every other validation passes through unchanged.
     */
    private fun adjustValidation(turnFlag: Boolean, accurate: Boolean, validation: SnapValidation): SnapValidation =
        if (validation.isNotValidated() && accurate && !turnFlag) SnapValidation.CanNotTurn else validation

    fun getValidationStatus(): SnapValidation =
        state.validation

    fun getLastLocation(): Location? =
        state.snappedLocation?.location

    /**
     * Returns null until processLocation has stored a fix. A prediction time earlier than that fix
     * is logged and clamped to zero elapsed time, so the position is never extrapolated backwards.
     * Milliseconds become seconds, e.g. 1500 ms gives 1.5.
     */
    fun predictLocation(predictTime: Long): Pair<Location, Vector>? {
        val snapped = state.snappedLocation ?: return null
        var timeDiff = predictTime - snapped.time
        if (timeDiff < 0) {
            AppLogger.getInstance().logException(
                IllegalStateException(
                    "Snapped Location timestamp is after the given timestamp for prediction. " +
                        "lastTime: ${snapped.time}, predictTime: $predictTime, timeDiff: $timeDiff"
                )
            )
            timeDiff = 0
        }
        val predictedVector = snapped.predictPosition(timeDiff / 1000.0)
        return Pair(snapped.location, predictedVector)
    }

    fun processLocation(newLocation: Location): Vector {
        val currentTime = systemClock.elapsedTimeMillis()
        // Every fix must report its own accuracy. The accuracy limit
        // applies to every fix.
        val predictLocation = state.snappedLocation

        // Check GPS accuracy only (no bearing required for snapping)
        val validLocation = (newLocation.hasAccuracy() &&
            newLocation.accuracy <= config.getMaxLocationAccuracy())

        // Validate the location quality
        val validation = adjustValidation(state.turnFlag, validLocation, state.validation)

        // Track consecutive valid updates for speed validation (requires bearing for driving)
        var validCount = predictLocation?.validCount ?: 0
        var nextValidation = validation
        if (validation.isNotValidated()) {
            if (isAboveSpeedThreshold(newLocation)) {
                validCount++
                if (validCount >= config.getValidationUpdateCount()) {
                    nextValidation = SnapValidation.LocationSpeed
                }
            } else {
                // The speed streak must be consecutive. With an update count of 3, fixes that are
                // above, above, below, above leave the count at 1.
                validCount = 0
            }
        }

        // Calculate velocity vector from speed and bearing
        val speed = newLocation.speed
        val lastVelocity = state.snappedLocation?.velocity ?: Vector(listOf(0.0, 0.0))
        // At 1.5 m/s or less the GPS bearing is ignored. The previous direction is kept and scaled
        // to the new speed.
        val currentVelocity = if (speed > 1.5) {
            // If the speed is high enough, the GPS bearing gives the direction.
            Bearing.toVector(newLocation.bearing).scale(speed)
        } else {
            lastVelocity.normalize().scale(speed)
        }

        // Calculate acceleration (change in velocity per second)
        val timeDiff = state.snappedLocation?.let { currentTime - it.time }?.toDouble()?.div(1000.0)
        // The first fix, or a non-positive elapsed time, gives zero acceleration instead of
        // dividing by zero.
        val acceleration = if (timeDiff != null && DoubleComparison.compareWith(timeDiff, other = 0.0) > 0) {
            val velocityChange = currentVelocity.minus(lastVelocity)
            velocityChange.divideBy(timeDiff)
        } else {
            Vector(listOf(0.0, 0.0))
        }

        // Transform geographic coordinates to UTM for calculations
        val udmLocation = Vector.fromUtmCoords(UtmCoordinate.fromLatLng(newLocation.latitude, newLocation.longitude))

        // Create the new snapped location state
        val newLoc = SnappedLocation(
            location = newLocation, position = udmLocation, time = currentTime, velocity = currentVelocity,
            acceleration = acceleration, validCount = validCount, isAccurate = validLocation
        )
        state = SnapState(newLoc, nextValidation, state.turnFlag)
        return udmLocation
    }

    /**
     * Re-evaluates validation against the last fix's accuracy. With no fix, accuracy counts as
     * false, so no CanNotTurn promotion happens.
     */
    fun updateTurnFlag(turnFlag: Boolean) {
        val predictLocation = state.snappedLocation
        val validation = adjustValidation(turnFlag, predictLocation?.isAccurate ?: false, state.validation)
        state = state.copy(validation = validation, turnFlag = turnFlag)
    }

    private fun isAboveSpeedThreshold(location: Location): Boolean =
        location.hasBearing() && location.hasSpeed() && location.speed >= config.getValidationMinSpeed()

    companion object
}
