package linalg

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Compass bearings (degrees clockwise from north) on plane vectors whose component 0 is easting
 * and component 1 is northing, as Vector.fromUtmCoords builds them.
 */
object Bearing {

    /**
     * The projection of a point onto a segment: the nearest point of the segment, the point's
     * distance from the segment's line, its distance from that nearest point, and where the
     * nearest point lies along the segment (0 at the start, 1 at the end).
     */
    data class Projection(
        val position: Vector,
        val offsetFromOrigin: Double,
        val distanceFromMinDistance: Double,
        val ratioFromMin: Double
    )

    /**
     * Unit vector pointing along the bearing: 0 gives [0, 1] (north), 90 gives [1, 0] (east).
     */
    fun toVector(bearing: Float): Vector {
        val radians = Math.toRadians(bearing.toDouble())
        return Vector(listOf(sin(radians), cos(radians)))
    }

    /**
     * Bearing of a vector in [0, 360); a zero vector gives 0.
     */
    fun fromVector(vector: Vector): Double {
        val degrees = Math.toDegrees(atan2(vector.getComponent(0), vector.getComponent(1)))
        return if (degrees < 0) degrees + 360.0 else degrees
    }

    /**
     * The smaller angle between two bearings, in [0, 180]: 350 and 10 differ by 20.
     */
    fun difference(first: Double, second: Double): Double {
        val diff = abs(first - second) % 360.0
        return if (diff > 180.0) 360.0 - diff else diff
    }

    /**
     * Projects location onto the segment from start to end. The ratio is clamped to the segment, so
     * a point before the start projects onto the start. A zero-length segment projects everything
     * onto its start.
     */
    fun projectOnto(start: Vector, end: Vector, location: Vector): Projection {
        val direction = end - start
        val lengthSquared = direction.dot(direction)
        val relative = location - start
        if (lengthSquared == 0.0) {
            val distance = relative.norm
            return Projection(start, distance, distance, 0.0)
        }
        val lineRatio = relative.dot(direction) / lengthSquared
        val ratio = lineRatio.coerceIn(0.0, 1.0)
        val position = start + direction.scale(ratio)
        val alongLine = direction.scale(lineRatio)
        val lineDistance = sqrt(maxOf(0.0, relative.dot(relative) - alongLine.dot(alongLine)))
        return Projection(position, lineDistance, location.distanceTo(position), ratio)
    }
}
