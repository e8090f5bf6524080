package ir.obredex.domain.entity

/**
 * Padding is in pixels and kept apart per side, as the map's camera builder takes it.
 */
data class CameraPosition @JvmOverloads constructor(
    val latitude: Double,
    val longitude: Double,
    val zoom: Double,
    val paddingLeft: Double = 0.0,
    val paddingTop: Double = 0.0,
    val paddingRight: Double = 0.0,
    val paddingBottom: Double = 0.0
) : CameraPositionSealed()
