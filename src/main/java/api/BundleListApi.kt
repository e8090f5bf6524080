/*
 * Fetches the full POI category bundle list with one Retrofit GET.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.bundle.PoiCategoriesResponse
import retrofit2.http.GET

interface BundleListApi {
    @GET("bundle-list/full/")
    fun getPoiCategories(): Single<PoiCategoriesResponse>
}
