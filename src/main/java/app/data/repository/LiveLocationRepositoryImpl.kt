/*
 * Wraps the live-location network API for the domain layer. Each of the four calls forwards to the
 * matching data-source method, with stopLiveLocation going to cancelLiveLocationLink. On failure,
 * each call swaps the raw throwable for the exception DataErrorMapper builds. Return types are
 * inferred, so they follow whatever the data source declares.
 */
package app.data.repository

import app.core.LiveLocationApi
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity
import io.reactivex.Single

/**
 * The data source is the LiveLocationApi from the api package, which is distinct from the app.core
 * interface this class implements.
 */
class LiveLocationRepositoryImpl(
    private val liveLocationDataSource: api.LiveLocationApi,
    private val dataErrorMapper: DataErrorMapper
) : LiveLocationApi {

    override fun getLiveLocationLink() =
        liveLocationDataSource.getLiveLocationLink()
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }

    /**
     * The request entity is sent as is, with no conversion.
     */
    override fun createLiveLocation(createLiveLocationRequestEntity: CreateLiveLocationRequestEntity) =
        liveLocationDataSource.createLiveLocationLink(createLiveLocationRequestEntity)
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }

    override fun updateLiveLocation(liveLocationUpdateLinkRequestEntity: LiveLocationUpdateLinkRequestEntity) =
        liveLocationDataSource.updateLiveLocationLink(liveLocationUpdateLinkRequestEntity)
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }

    override fun stopLiveLocation() =
        liveLocationDataSource.cancelLiveLocationLink()
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }
}
