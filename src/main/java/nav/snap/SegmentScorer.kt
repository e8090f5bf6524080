package nav.snap

import linalg.Vector
import kotlin.math.exp
import kotlin.math.pow

abstract class SegmentScorer {
    /**
     * Unnormalized Gaussian that peaks at 1 when x equals expected. For example, x = sigma gives
     * exp(-0.5) ≈ 0.607.
     */
    private fun normalizedGaussian(x: Double, sigma: Double, expected: Double = 0.0): Double =
        exp(((x - expected) / sigma).pow(2) / -2.0)

    /**
     * When distance is given, both scores are scaled by the same distance weight.
     */
    protected fun gaussianPair(x: Double, y: Double, sigma: Double, distance: Double?, sigmaDistance: Double): Pair<Double, Double> =
        if (distance != null) {
            val w = normalizedGaussian(distance, sigmaDistance)
            (normalizedGaussian(x, sigma) * w) to (normalizedGaussian(y, sigma) * w)
        } else {
            normalizedGaussian(x, sigma) to normalizedGaussian(y, sigma)
        }

    abstract fun snapToSegment(vec: Vector, gaussianSigma: Double, gaussianWeightDistance: Double?, sigmaDistance: Double): SegmentSnapInfo
}
