package ir.obredex.domain.entity.discover.explore

import ir.obredex.domain.entity.LatLngEntity

/**
 * Opens the listings of a region, titled after it; the user's origin is kept for routing.
 */
data class ExploreRegionListingRequestEntity(
    val exploreId: String,
    val title: String?,
    val centerPoint: LatLngEntity?,
    val userOrigin: LatLngEntity?
)
