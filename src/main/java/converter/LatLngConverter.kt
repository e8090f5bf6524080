package converter

import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.LatLngEntity

/**
 * Domain coordinates to map coordinates.
 */
class LatLngConverter {
    fun convert(latLngEntity: LatLngEntity): LatLng = LatLng(latLngEntity.latitude, latLngEntity.longitude)
}
