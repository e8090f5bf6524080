/*
 * Abstract scorer for snapping a location onto one path segment: subclasses supply the geometry
 * and snapToSegment, and can build their scores from the shared Gaussian helpers.
 */
package nav.snap

import linalg.Vector
import kotlin.math.exp
import kotlin.math.pow

abstract class SegmentScorer {
    abstract val points: List<Vector>

    abstract val length: Double

    /**
     * Peaks at 1 when x equals expected, and one sigma away gives exp(-0.5), about 0.61.
     */
    private fun normalizedGaussian(x: Double, sigma: Double, expected: Double = 0.0): Double =
        exp(((x - expected) / sigma).pow(2) / -2.0)

    /**
     * A non-null bearingDiff scales both Gaussians by the same bearing weight, which uses
     * highwayWeight as its sigma.
     */
    protected fun gaussianPair(offsetFromOrigin: Double, distanceFromMinDistance: Double, searchRadius: Double, bearingDiff: Double?, highwayWeight: Double): Pair<Double, Double> =
        if (bearingDiff != null) {
            val w = normalizedGaussian(bearingDiff, highwayWeight)
            (normalizedGaussian(offsetFromOrigin, searchRadius) * w) to (normalizedGaussian(distanceFromMinDistance, searchRadius) * w)
        } else {
            normalizedGaussian(offsetFromOrigin, searchRadius) to normalizedGaussian(distanceFromMinDistance, searchRadius)
        }

    abstract fun snapToSegment(location: Vector, searchRadius: Double, targetBearing: Double?, highwayWeight: Double): SegmentSnapInfo
}
