/*
 * Trends repository that delegates to the trends API and converts any failure into a domain
 * exception through the error mapper. Subscribers therefore see only mapped errors.
 */
package app.data.repository

import api.TrendApi
import app.core.SearchTrendApi
import app.mapper.DataErrorMapper
import io.reactivex.Single
import ir.obredex.domain.entity.search.TrendResultWrapper

class TrendsRepositoryImpl(
    private val trendsDataSource: TrendApi,
    private val dataErrorMapper: DataErrorMapper
) :
    SearchTrendApi {
    override fun searchTrends(
        location: String?,
        language: String?,
        tags: String?,
        filters: String?,
        limit: Double?,
        timeRange: String?,
        service: String?
    ): Single<TrendResultWrapper> {
        return trendsDataSource.getTrends(location, language, tags, filters, limit, timeRange, service)
            .onErrorResumeNext {
                Single.error(dataErrorMapper.toBaladException(it))
            }
    }
}
