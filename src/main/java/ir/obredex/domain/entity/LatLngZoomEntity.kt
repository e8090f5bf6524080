package ir.obredex.domain.entity

/**
 * A coordinate with the zoom to show it at; a null zoom leaves the choice to the camera.
 */
data class LatLngZoomEntity @JvmOverloads constructor(
    val lat: Double,
    val lng: Double,
    val zoom: Double? = null
) {
    fun toLatLngEntity(): LatLngEntity = LatLngEntity(lat, lng)
}
