/*
 * Searches point-of-interest bundles, fetches more pages of them, and reads facilities and other
 * entities. Each call suspends and wraps its answer in Result.
 */
package app.core

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.ObbeViaEntity

interface SearchBundleRepository {
    /**
     * currentLocation may be null, while mapBBox must be a non-null String.
     */
    suspend fun searchPoiBundle(
        bundle: SearchPoiBundleEntity,
        currentLocation: LatLngEntity?,
        mapBBox: String
    ): Result<PoiBundlePaginationBatch>

    suspend fun fetchBundlePage(request: BundleRequestEntity): Result<PoiBundlePaginationBatch>

    suspend fun fetchPoiFacilities(poiId: String): Result<PoiFacilitiesEntity>

    /**
     * serialId defaults to null, so callers may leave it out.
     */
    suspend fun fetchObbeVia(serialId: String? = null): Result<ObbeViaEntity>
}
