/*
 * Declares a Retrofit GET that returns the extra data for one POI, whose token fills the path, as
 * a Single.
 */
package api

import ir.obredex.domain.entity.poi.PoiExtraEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface PoiExtraApi {
    @GET("poi-extras/{poi-token}")
    fun getPoiExtra(@Path("poi-token") poiToken: String): Single<PoiExtraEntity>
}
