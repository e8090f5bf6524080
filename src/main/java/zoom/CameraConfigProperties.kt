/*
 * Exposes CameraConfig's getters as read-only Kotlin extension properties. Each property calls its
 * getter again on every access and keeps no value of its own, so a change in the config shows on
 * the next read.
 */
package zoom

import app.camera.CameraConfig

/*
 * The camera settings as properties, the form that the zoom controller reads them in.
 */

val CameraConfig.maxTilt: Double get() = getMaxTilt()

val CameraConfig.stepNearbyMinFocusEnabled: Boolean get() = getStepNearbyMinFocusEnabled()

val CameraConfig.zoomChangeSpeedDelay: Float get() = getZoomChangeSpeedDelay()

val CameraConfig.stepNearbyMinFocusDistanceThreshold: Double get() = getStepNearbyMinFocusDistanceThreshold()

val CameraConfig.zoomChangeDelay: Long get() = getZoomChangeDelay()

val CameraConfig.stepNearbyMaxFocusDistanceThreshold: Double get() = getStepNearbyMaxFocusDistanceThreshold()

/**
 * The bounds pass through as given; nothing here checks that minZoom lies below maxZoom or minTilt
 * below maxTilt.
 */
val CameraConfig.maxZoom: Double get() = getMaxZoom()

val CameraConfig.minZoom: Double get() = getMinZoom()

val CameraConfig.minTilt: Double get() = getMinTilt()

val CameraConfig.maxZoomSpeed: Int get() = getMaxZoomSpeed()

val CameraConfig.stepNearbyMidFocusEnabled: Boolean get() = getStepNearbyMidFocusEnabled()

val CameraConfig.stepNearbyMidFocusDistanceThreshold: Double get() = getStepNearbyMidFocusDistanceThreshold()

val CameraConfig.stepNearbyTiltFocusEnabled: Boolean get() = getStepNearbyTiltFocusEnabled()

val CameraConfig.stepNearbyTilt: Double get() = getStepNearbyTilt()

val CameraConfig.stepNearbyMidFocusZoomOffset: Double get() = getStepNearbyMidFocusZoomOffset()

val CameraConfig.zoomSteps: Int get() = getZoomSteps()
