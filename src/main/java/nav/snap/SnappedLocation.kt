package nav.snap

import android.location.Location
import linalg.Vector

/**
 * The last fix as the location snapper keeps it: the fix itself, its UTM position, the clock time
 * it arrived at, the velocity and acceleration derived from it (metres per second, and per second
 * squared), the count of consecutive fixes fast enough for validation, and whether it was accurate
 * enough.
 */
data class SnappedLocation(
    val location: Location,
    val position: Vector,
    val time: Long,
    val velocity: Vector,
    val acceleration: Vector,
    val validCount: Int,
    val isAccurate: Boolean
) {
    /**
     * Position after the given seconds at constant acceleration: p + v·t + a·t²/2.
     */
    fun predictPosition(seconds: Double): Vector =
        position + velocity.scale(seconds) + acceleration.scale(seconds * seconds / 2.0)
}
