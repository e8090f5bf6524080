/*
 * Adapts the advert repository interface onto a remote API. Each method splits its optional
 * location arguments into separate latitude and longitude values and returns the API's Single
 * unchanged, with no mapping or error handling added.
 */
package app.data.repository

import api.JalnoMexApi
import app.core.AdvertRepository
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import io.reactivex.Single

class AdvertRepositoryImpl(
    private val advertDataSource: JalnoMexApi,
    private val dataErrorMapper: DataErrorMapper
) : AdvertRepository {

    override fun fetchHomeAdverts(
        origin: LatLngEntity?,
        destination: LatLngEntity?,
        query: String?
    ): Single<JalnoMexResponseEntity> {
        // A null origin or destination sends null for both of its coordinates instead of failing,
        // and the query is forwarded as given.
        return advertDataSource.getNavigationPreviewAdvert(
            origin?.latitude,
            origin?.longitude,
            destination?.latitude,
            destination?.longitude,
            query
        )
    }

    override fun fetchAdvertsForCamera(
        cameraPosition: CameraPosition?,
        includeHidden: Boolean?,
        includeExpired: Boolean?
    ): Single<JalnoMexResponseEntity> {
        // The two include flags stay nullable, so the API decides what a missing flag means.
        return advertDataSource.getJalnoMex(
            cameraPosition?.latitude,
            cameraPosition?.longitude,
            includeHidden,
            includeExpired
        )
    }
}
