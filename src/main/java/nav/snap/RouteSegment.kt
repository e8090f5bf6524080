/*
 * Scores one straight piece of route by projecting a location onto the line between its first two
 * points. The projection's offsets, the search radius, the bearing difference and the highway
 * weight go through gaussianPair to get an off-route score and a score, which come back with the
 * position and the distance along the piece.
 */
package nav.snap

import linalg.Bearing
import linalg.Vector

class RouteSegment(override val points: List<Vector>) : SegmentScorer() {
    /**
     * The unit direction from start to end is turned into a bearing once, on first use.
     */
    private val lazyBearing = run {
        fun computeProjection() = end.minus(start).normalize()
        lazy { Bearing.fromVector(computeProjection()) }
    }
    private val bearing: Double
        get() = lazyBearing.value

    /**
     * Only the first two points are read, so points needs at least two entries.
     */
    val start: Vector
        get() = points[0]
    val end: Vector
        get() = points[1]

    override val length = start.distanceTo(end)
    override fun snapToSegment(
        location: Vector,
        searchRadius: Double,
        targetBearing: Double?,
        highwayWeight: Double
    ): SegmentSnapInfo {
        val (pos, offsetFromOrigin, distanceFromMinDistance, ratioFromMin) = Bearing.projectOnto(
            start = start,
            end = end,
            location = location
        )
        val (offRouteScore, score) = gaussianPair(
            offsetFromOrigin = offsetFromOrigin,
            distanceFromMinDistance = distanceFromMinDistance,
            searchRadius = searchRadius,
            bearingDiff =
            targetBearing?.let {
                Bearing.difference(bearing, it)
            },
            highwayWeight = highwayWeight
        )
        return SegmentSnapInfo(
            position = pos,
            bearing = bearing,
            distanceAlong = length * ratioFromMin,
            offRouteScore = offRouteScore,
            score = score,
            segmentRatio = ratioFromMin
        )
    }
}
