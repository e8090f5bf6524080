package ir.obredex.domain.entity

/**
 * A plain coordinate. Altitude is kept only where a caller has one, otherwise it is 0.0.
 */
data class LatLngEntity @JvmOverloads constructor(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double = 0.0
) {
    /**
     * "lat,lng", the form the servers take a location in.
     */
    val formattedLocation: String
        get() = "$latitude,$longitude"

    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint = RoutingPointEntity.GeoPoint(this, null)

    fun toLatLngZoomEntity(): LatLngZoomEntity = LatLngZoomEntity(latitude, longitude)
}
