/*
 * Builds a bundle request and passes it, with the shortcut id, to the POI actor. The camera
 * position supplies the center and zoom when one exists. Otherwise the center of the given bounds
 * and a fixed zoom are used.
 */
package discover3

import action.poi.PoiActor
import app.mapui.boundsToBoundingBox
import app.store2.CameraContract
import app.store2.LocationSnapshot
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import logging.Logger
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin

class BundleRequester(
    private val locationStore: LocationSnapshot,
    private val cameraStore: CameraContract,
    private val poiActor: PoiActor
) {
    fun requestBundle(
        bundleSlug: String,
        bundleShortcutId: String?,
        triggerOrigin: BundleTriggerOrigin,
        latLngBounds: LatLngBounds
    ) {
        var centerLatLng: LatLngEntity? = null
        // Zoom used when no camera position is available
        var currentZoom = 16.5
        // If reading the camera throws, the error is logged and skipped, so the request is still
        // sent with the fallback values.
        try {
            val currentCameraPosition = cameraStore.currentCamera
            if (currentCameraPosition != null) {
                centerLatLng =
                    LatLngEntity(currentCameraPosition.latitude, currentCameraPosition.longitude)
                currentZoom = currentCameraPosition.zoom
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        // The bound always comes from latLngBounds, even when the camera gave the center and zoom.
        poiActor.onBundleShortcutClicked(
            BundleRequestEntity(
                zoom = currentZoom,
                center = centerLatLng ?: latLngBounds.center.let { LatLngEntity(it.latitude, it.longitude) },
                bound = boundsToBoundingBox(latLngBounds),
                userLocation = locationStore.latLng,
                triggerOrigin = triggerOrigin,
                bundleSlug = bundleSlug
            ), bundleShortcutId
        )
    }
}
