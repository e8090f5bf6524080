/*
 * Runs a search inside one tab and returns a Single result.
 */
package app.core

import ir.obredex.domain.entity.search.SearchTabResult
import io.reactivex.Single

interface SearchTabRepository {
    /**
     * Only query and tabKey are required. limit is a Double and offset is a String.
     */
    fun searchTab(
        query: String,
        tabKey: String,
        mapBBox: String?,
        scope: String?,
        sortingType: String?,
        limit: Double?,
        offset: String?,
        searchId: String?
    ): Single<SearchTabResult>
}
