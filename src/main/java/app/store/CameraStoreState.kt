/*
 * Groups map camera state: the target and current positions, visible bounds and an init flag,
 * alongside routing and discover geometry data.
 */
package app.store

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.CameraPositionSealed
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity

/**
 * The last four properties are var, so they can change without copy(), yet equals and hashCode
 * still include them.
 */
data class CameraStoreState(
    val targetCameraPosition: CameraPositionSealed? = null,
    val currentCameraPosition: CameraPosition? = null,
    val latLngBounds: LatLngBounds? = null,
    val isInitCameraBounds: Boolean = false,
    var needsReposition: Boolean = true,
    var routingDataEntity: RoutingDataEntity? = null,
    var discoverGeometryDataEntity: DiscoverGeometryDataEntity? = null,
    var destinationLatestZoom: Double = 0.0,
)
