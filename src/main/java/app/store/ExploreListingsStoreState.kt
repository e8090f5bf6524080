/*
 * Holds the explore listings, their region id, navigation details, the request that produced them
 * and any error as one snapshot.
 */
package app.store

import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

/**
 * Every field is a read-only val that defaults to null, so any change needs a new instance, such
 * as one from copy().
 */
data class ExploreListingsStoreState(
    val exploreListingsEntity: ExploreListingsEntity? = null,
    val listingRegionId: String? = null,
    val navigationDetailsEntity: PointNavigationDetailEntity? = null,
    val error: BaladException? = null,
    val request: ExploreRegionListingRequestEntity? = null
)
