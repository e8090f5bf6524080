/*
 * Search tab repository that passes every argument unchanged to the API and returns its Single as
 * is, without mapping results or translating errors.
 */
package app.data.repository

import api.SearchTabApi
import app.core.SearchTabRepository
import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchTabResult

class SearchReviewRepositoryImpl(
    private val searchReviewDataSource: SearchTabApi,
) : SearchTabRepository {
    override fun searchTab(
        tabName: String,
        queryText: String,
        searchSession: String?,
        filters: String?,
        orderBy: String?,
        limit: Double?,
        point: String?,
        zoom: String?,
    ): Single<SearchTabResult> {
        // Null filters, ordering, limit, point, zoom or session are forwarded as null, leaving
        // their handling to the API.
        return searchReviewDataSource.getSearchTab(
            tabName,
            queryText,
            searchSession,
            filters,
            orderBy,
            limit,
            point,
            zoom,
        )
    }
}
