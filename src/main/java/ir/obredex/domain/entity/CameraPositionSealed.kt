package ir.obredex.domain.entity

/**
 * Where the camera should go: a point with zoom (CameraPosition) or the bounds of a geometry
 * (GeometryCameraPosition).
 */
sealed class CameraPositionSealed
