/*
 * Fetches quick-access search results and search bundles. Each call suspends and wraps its answer
 * in Result.
 */
package app.core

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult

interface SearchQuickAccessRepository {
    suspend fun fetchQuickAccess(request: SearchQuickAccessRequestEntity): Result<SearchQuickAccessResult>

    /**
     * Returns the same batch type as the bundle calls of SearchBundleRepository.
     */
    suspend fun fetchSearchBundle(query: SearchQueryEntity): Result<PoiBundlePaginationBatch>
}
