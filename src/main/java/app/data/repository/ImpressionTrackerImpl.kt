/*
 * Sends a request to the given impression URL through the raw-URL data source and reports only
 * completion or a mapped error.
 */
package app.data.repository

import api.RawUrlApi
import app.core.ActionRepository
import io.reactivex.Completable
import app.mapper.DataErrorMapper

class ImpressionTrackerImpl(
    private val externalUrlDataSource: RawUrlApi,
    private val dataErrorMapper: DataErrorMapper
) : ActionRepository {

    override fun getActionById(impressionUrl: String): Completable =
        externalUrlDataSource.fetchRawUrl(impressionUrl)
            .onErrorResumeNext {
                // Any failure is replaced by dataErrorMapper's toBaladException result, so
                // subscribers get the mapped error instead of the original one.
                Completable.error(dataErrorMapper.toBaladException(it))
            }
}
