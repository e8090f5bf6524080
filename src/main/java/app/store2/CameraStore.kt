/*
 * Holds the map camera's state and updates it from dispatched actions. handleAction switches on
 * the action type string and casts the payload to the type that action carries. It replaces the
 * state with a copy and calls notifyChange with a code for the part that changed: 1 for the target
 * position, 2 for the current position, 3 for bounds. It reads the AppStateStore stack to choose
 * where a back press returns the camera and whether the next location fix may recenter it. Readers
 * get the stored values through the CameraContract getters.
 */
package app.store2

import app.action.BaladAction
import app.appstate.AppStateStore
import app.core.StoreDispatcher
import app.mapui.geometryToBounds
import app.mapui.isPolygonal
import app.store.CameraStoreState
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.GeometryCameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.store.appnavigation.AppState

class CameraStore private constructor(baladDispatcher: StoreDispatcher, private val appNavigationStore: AppStateStore) :
    BaseStore(baladDispatcher, DELAY), CameraContract {

    private var cameraState = CameraStoreState()

    /**
     * Each branch casts the payload to the type its action carries, so a payload of any other type
     * throws ClassCastException.
     */
    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_NAVIGATION_CONFIRM_DEST", "ACTION_SET_MANUAL_DESTINATION", "ACTION_GET_ROUTE_LOCATION_FOUND", "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN", "ACTION_SET_MANUAL_ORIGIN" -> {
                // Routing actions store the route and remember the zoom at that moment, or 16.5
                // when no current camera is known; a back press out of navigation reuses it later.
                // No listener is notified here.
                cameraState = cameraState.copy(
                    routingDataEntity = baladActions.payload as RoutingDataEntity,
                    destinationLatestZoom = cameraState.currentCameraPosition?.zoom ?: 16.5
                )
            }
            "ACTION_TARGET_CAMERA_UPDATE" -> {
                cameraState = cameraState.copy(
                    targetCameraPosition = baladActions.payload as CameraPosition
                )
                // Code 1 marks a new target position; the other branches use 2 for the current
                // position and 3 for bounds.
                notifyChange(1)
            }
            "ACTION_CURRENT_CAMERA_UPDATE" -> {
                val cameraPosition = baladActions.payload as CameraPosition
                cameraState = cameraState.copy(
                    currentCameraPosition = cameraPosition
                )
                notifyChange(2)
                // Returning here skips the app-state check after the when, so current-camera
                // updates never cancel pending recentering.
                return
            }
            "ACTION_CAMERA_BOUND_RECEIVED" -> {
                // The pair holds the bounds and the flag that isCameraMoving later reports.
                val payload = baladActions.payload as Pair<LatLngBounds, Boolean>
                cameraState = cameraState.copy(
                    latLngBounds = payload.first,
                    isInitCameraBounds = payload.second
                )
                notifyChange(3)
            }
            "ACTION_ZOOM_TO_CITY_BOUNDS" -> {
                val geom = baladActions.payload as Geometry
                val bounds = geom.geometryToBounds()
                cameraState = cameraState.copy(
                    targetCameraPosition = if (geom.isPolygonal()) {
                        GeometryCameraPosition(geom)
                    } else {
                        GeometryCameraPosition(geom)
                    },
                    latLngBounds = bounds, isInitCameraBounds = false
                )
                // Both the target and the bounds changed, so both codes are sent.
                notifyChange(1)
                notifyChange(3)
            }
            "ACTION_SEARCH_GEOMETRY_CLICKED" -> {
                // Polygonal geometry is framed whole, and any other geometry centers on its center
                // point at zoom 16.0. The entity is kept so a back press to DiscoverGeometryResult
                // can recenter on it.
                val discoverGeometryDataEntity = baladActions.payload as DiscoverGeometryDataEntity
                cameraState = cameraState.copy(
                    targetCameraPosition = if (discoverGeometryDataEntity.geometry.isPolygonal()) {
                        GeometryCameraPosition(discoverGeometryDataEntity.geometry)
                    } else {
                        CameraPosition(
                            latitude = discoverGeometryDataEntity.centerPoint.latitude,
                            longitude = discoverGeometryDataEntity.centerPoint.longitude,
                            zoom = 16.0
                        )
                    }, discoverGeometryDataEntity = discoverGeometryDataEntity
                )
                notifyChange(1)
            }
            "ACTION_LOCATION_UPDATE" -> {
                // Only the first location fix after the flag is set moves the camera, to that fix
                // at zoom 16.5. Clearing the flag keeps later fixes from moving it.
                if (cameraState.needsReposition) {
                    val newLocation = (baladActions.payload as LocationEntity).location
                    cameraState = cameraState.copy(
                        targetCameraPosition = CameraPosition(newLocation.latitude, newLocation.longitude, 16.5),
                        needsReposition = false
                    )
                    notifyChange(1)
                }
            }
            "ACTION_AVOID_AUTO_RECENTER" -> {
                // Clears the flag so the next location update leaves the camera where it is; no
                // listener is notified.
                cameraState.needsReposition = false
            }
            "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE" -> {
                // A null payload does nothing; otherwise the camera moves to the point at the
                // current zoom, or 16.0 when no current camera is known.
                val latLngEntity = baladActions.payload as LatLngEntity?
                if (latLngEntity != null) {
                    val zoom = cameraState.currentCameraPosition?.zoom ?: 16.0
                    cameraState = cameraState.copy(
                        targetCameraPosition = CameraPosition(latLngEntity.latitude, latLngEntity.longitude, zoom)
                    )
                    notifyChange(1)
                }
            }
            "ACTION_POINT_SELECTED" -> {
                // Zoom comes from the entity or falls back to 16.5; the Boolean in the pair is
                // ignored.
                val (poi, _) = baladActions.payload as Pair<LatLngZoomEntity, Boolean>
                cameraState = cameraState.copy(
                    targetCameraPosition = CameraPosition(poi.lat, poi.lng, poi.zoom ?: 16.5)
                )
                notifyChange(1)
            }
            "ACTION_POI_RESTORE_START_LOADING" -> {
                // Expects the poi to carry a location, since it is dereferenced with !!.
                val poiEntity = baladActions.payload as PoiEntity
                cameraState = cameraState.copy(
                    targetCameraPosition = CameraPosition(
                        poiEntity.location!!.latitude(), poiEntity.location!!.longitude(), 16.5
                    )
                )
                notifyChange(1)
            }
            "ACTION_POI_CLICKED" -> {
                val poiClickActionMeta = baladActions.payload as PoiClickActionMeta
                val (poi, _, _) = poiClickActionMeta
                // A poi without a location leaves the camera as is.
                val location = poi.location ?: return
                cameraState = cameraState.copy(
                    targetCameraPosition = CameraPosition(
                        location.latitude(), location.longitude(), 16.5
                    )
                )
                notifyChange(1)
            }
            "ACTION_LAST_TIME_CAMERA_POSITION" -> {
                // Sets the restored position as both current and target without notifying any
                // listener.
                cameraState = cameraState.copy(
                    currentCameraPosition = baladActions.payload as CameraPosition,
                    targetCameraPosition = baladActions.payload
                )
            }
            "ACTION_LOCATION_DEEP_LINK_RECEIVE" -> {
                // Cancels pending recentering and sends code 1, although the target position
                // itself is unchanged.
                cameraState = cameraState.copy(needsReposition = false)
                notifyChange(1)
            }
            "ACTION_BACK_PRESSED" -> {
                // Pops the state being left, then peeks the one now on top; popState must not
                // return null.
                val (currentAppState) = appNavigationStore.popState()!!
                val (previousAppState) = appNavigationStore.peekState()
                // Leaving navigation info or walk preview sends the camera back to the route
                // destination at the zoom saved when routing began, and drops the route. For
                // example, with 14.0 saved, the camera returns at 14.0. routingDataEntity and its
                // destination point must be set.
                if (currentAppState == AppState.NavigationInfo ||
                    currentAppState == AppState.NavigationWalkPreview
                ) {
                    cameraState = cameraState.copy(
                        targetCameraPosition = CameraPosition(
                            cameraState.routingDataEntity!!.destinationPoint!!.latLngEntity.latitude,
                            cameraState.routingDataEntity!!.destinationPoint!!.latLngEntity.longitude,
                            cameraState.destinationLatestZoom
                        ),
                        routingDataEntity = null
                    )
                    notifyChange(1)
                }
                // Returning to a discover result recenters on the stored geometry's center at
                // 16.0; with no stored entity nothing moves.
                if (previousAppState == AppState.DiscoverGeometryResult) {
                    cameraState.discoverGeometryDataEntity?.centerPoint?.let {
                        cameraState = cameraState.copy(
                            targetCameraPosition = CameraPosition(
                                it.latitude, it.longitude, 16.0
                            )
                        )
                        notifyChange(1)
                    }
                }
            }
        }
        // Runs after every branch except those that returned early. While one of these states is
        // on top, pending recentering is cancelled, so a location fix won't move the camera.
        val (state) = appNavigationStore.peekState()
        when (state) {
            AppState.Destroy, AppState.DiscoverGeometryResult, AppState.PickLocationForSavedPlaces, AppState.WaitForLocation -> {
                cameraState = cameraState.copy(needsReposition = false)
            }
            else -> {}
        }
    }

    override val bounds get() = cameraState.latLngBounds

    /**
     * Returns the target position, not the current one.
     */
    override val sealedCameraPosition get() = cameraState.targetCameraPosition

    override val currentCamera: CameraPosition?
        get() = cameraState.currentCameraPosition

    /**
     * Reports the isInitCameraBounds flag from the latest bounds action; a city-bounds zoom sets
     * it to false.
     */
    override val isCameraMoving get() = cameraState.isInitCameraBounds

    companion object {
        /**
         * Passed to BaseStore as this store's ID.
         */
        private const val DELAY = 500

        private var instance: CameraStore? = null

        /**
         * Creates the store on the first call; later calls ignore their arguments and return that
         * first instance.
         */
        @JvmStatic
        fun getOrCreate(baladDispatcher: StoreDispatcher, appNavigationStore: AppStateStore): CameraStore? {
            if (instance == null) {
                instance = CameraStore(baladDispatcher, appNavigationStore)
            }
            return instance
        }
    }

}
