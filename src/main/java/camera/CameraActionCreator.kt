package camera

import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity

/**
 * Sends the camera store where the map camera is and where it must go.
 */
class CameraActionCreator(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    /**
     * Asks the map to move the camera to the given position.
     */
    fun moveCamera(cameraPosition: CameraPosition) {
        dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraPosition))
    }

    fun moveTo(latLngEntity: LatLngEntity) {
        moveCamera(CameraPosition(latLngEntity.latitude, latLngEntity.longitude, DEFAULT_ZOOM))
    }

    /**
     * Reports where the camera now is, after the map moved it.
     */
    fun updateCameraPosition(cameraPosition: CameraPosition) {
        dispatch(BaladAction("ACTION_CURRENT_CAMERA_UPDATE", cameraPosition))
    }

    /**
     * isInitCameraBounds is true only for the first bounds, once the map's style has loaded.
     */
    @JvmOverloads
    fun updateBounds(latLngBounds: LatLngBounds, isInitCameraBounds: Boolean = false) {
        dispatch(BaladAction("ACTION_CAMERA_BOUND_RECEIVED", Pair(latLngBounds, isInitCameraBounds)))
    }

    /**
     * The user moved the map by hand: the next location fix no longer recenters the camera.
     */
    fun clearBounds() {
        dispatch(BaladAction("ACTION_AVOID_AUTO_RECENTER", null))
    }

    /**
     * Starts the camera at the position kept from the last session.
     */
    fun saveCameraPosition(cameraPosition: CameraPosition) {
        dispatch(BaladAction("ACTION_LAST_TIME_CAMERA_POSITION", cameraPosition))
    }

    companion object {
        private const val DEFAULT_ZOOM = 16.5
    }
}
