/*
 * Read-only camera view: optional LatLngBounds bounds, current and sealed positions, and whether
 * the camera is moving.
 */
package app.store2

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.CameraPositionSealed

interface CameraContract {

  val bounds: LatLngBounds?

  val currentCamera: CameraPosition?

  val isCameraMoving: Boolean

  val sealedCameraPosition: CameraPositionSealed?
}
