package app.data.repository

import api.RawUrlApi
import app.core.ActionRepository
import app.core.rx.CompletableResult
import app.mapper.DataErrorMapper

class ImpressionTrackerImpl(
    private val externalUrlDataSource: RawUrlApi,
    private val dataErrorMapper: DataErrorMapper
) : ActionRepository {

    override fun invokeImpression(impressionUrl: String): CompletableResult =
        externalUrlDataSource.getUrl(impressionUrl)
            .onErrorResumeNext {
                // Every failure of the URL call reaches callers only after dataErrorMapper
                // translates it.
                CompletableResult.error(dataErrorMapper.toBaladException(it))
            }
}
