package nav.snap

import linalg.Vector

/**
 * Snapping state along a path: either fresh, or stale with the last raw and snapped positions.
 */
sealed class PathSnapState {
    abstract val pathSegments: List<SegmentScorer>
    abstract val segmentsStartDistances: List<Double>
    data class Fresh(
        override val pathSegments: List<SegmentScorer>,
        override val segmentsStartDistances: List<Double>
    ) : PathSnapState()

    /**
     * A plain class, unlike Fresh, so equality is by identity. segmentRatioAlong is private and
     * cannot be read outside this class.
     */
    class Stale(
        override val pathSegments: List<SegmentScorer>,
        override val segmentsStartDistances: List<Double>,
        val segmentIndex: Int,
        val distanceTraveled: Double,
        private val segmentRatioAlong: Double,

        val lastRawPosition: Vector,
        val lastSnappedPosition: Vector,
        val timestamp: Long
    ) : PathSnapState()
}
