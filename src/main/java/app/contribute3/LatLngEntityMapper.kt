package app.contribute3

import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.LatLngEntity

/**
 * Map coordinates to the domain's LatLngEntity; the altitude is kept.
 */
class LatLngEntityMapper {
    fun toEntity(latLng: LatLng): LatLngEntity = LatLngEntity(latLng.latitude, latLng.longitude, latLng.altitude)
}
