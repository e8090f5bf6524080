/*
 * Declares a Retrofit GET that returns a POI's products grouped by category, with group_by fixed
 * in the path template, as a Single list.
 */
package api

import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface PoiProductApi {
    @GET("{poi_token}/?group_by=category")
    fun getPoiProductCategories(@Path("poi_token") poiToken: String): Single<List<PoiProductCategoryEntity>>
}
