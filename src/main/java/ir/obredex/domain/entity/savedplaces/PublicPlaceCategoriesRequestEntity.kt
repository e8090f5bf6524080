package ir.obredex.domain.entity.savedplaces

import ir.obredex.domain.entity.LatLngEntity

/**
 * Asks for the public lists around what the camera shows.
 */
data class PublicPlaceCategoriesRequestEntity(
    val userLocation: LatLngEntity?,
    val cameraZoom: Double?,
    val sw: LatLngEntity?,
    val ne: LatLngEntity?
)
