package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.LatLngEntity

/**
 * Asks for the quick access rows near the user and the camera.
 */
data class SearchQuickAccessRequestEntity(
    val currentLocation: LatLngEntity?,
    val cameraLocation: LatLngEntity?,
    val cameraZoom: Double?,
    val searchSessionId: String?
)
