package ir.obredex.domain.entity

import android.graphics.Bitmap

/**
 * A point the user picked on the map to report about, with the zoom it was picked at and a
 * snapshot of the map around it.
 */
data class PickedLatLngEntity(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val zoom: Double,
    val snapshot: Bitmap?
)
