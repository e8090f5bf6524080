package api

import O2.s_2
import ir.obredex.domain.entity.bundle.PoiCategoriesResponse
import retrofit2.http.GET

interface BundleListApi {
    /**
     * Relative path, so it resolves beneath the base URL's path.
     */
    @GET("bundle-list/full/")
    fun getPoiCategories(): s_2<PoiCategoriesResponse>
}
