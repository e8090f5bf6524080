/*
 * Result of snapping one location onto one segment, with its scores.
 */
package nav.snap

import linalg.Vector

data class SegmentSnapInfo(
    val position: Vector,
    val bearing: Double,
    val distanceAlong: Double,
    val score: Double,
    val offRouteScore: Double,
    val segmentRatio: Double
)
