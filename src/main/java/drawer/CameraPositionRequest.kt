package drawer

import ir.obredex.domain.entity.CameraPositionSealed

/**
 * A camera move for the home map: where to (a position, or a geometry to fit; null moves nothing)
 * and whether to jump there at once instead of animating.
 */
data class CameraPositionRequest(
    val cameraPosition: CameraPositionSealed?,
    val isInstant: Boolean
)
