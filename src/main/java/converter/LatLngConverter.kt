/*
 * Turns a domain coordinate into a map LatLng by latitude and longitude, returning null for null
 * input.
 */
package converter

import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.LatLngEntity

/**
 * Domain coordinates to map coordinates.
 */
class LatLngConverter {
    fun convert(latLngEntity: LatLngEntity?): LatLng? = latLngEntity?.let { LatLng(it.latitude, it.longitude) }
}
