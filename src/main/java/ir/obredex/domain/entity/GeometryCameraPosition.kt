package ir.obredex.domain.entity

import com.mapbox.geojson.Geometry

/**
 * The camera fits the bounds of the geometry.
 */
data class GeometryCameraPosition(val geometry: Geometry) : CameraPositionSealed()
