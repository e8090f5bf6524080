/*
 * Declares a single RxJava Single call for trend search.
 */
package app.core

import ir.obredex.domain.entity.search.TrendResultWrapper

import io.reactivex.Single

interface SearchTrendApi {
    /**
     * Every argument accepts null.
     */
    fun searchTrends(
        query: String?,
        logId: String?,
        lang: String?,
        first: String?,
        boxLon: Double?,
        boxLat: String?,
        categoryId: String?
    ): Single<TrendResultWrapper>
}
