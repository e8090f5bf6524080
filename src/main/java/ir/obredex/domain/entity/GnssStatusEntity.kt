package ir.obredex.domain.entity

/**
 * One satellite used in the current fix.
 */
data class GnssStatusEntity(
    val svId: Int,
    val constellationType: Int,
    val carrierToNoiseRatio: Float
)
