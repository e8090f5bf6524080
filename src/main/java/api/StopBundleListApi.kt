package api

import O2.s_2
import app.model.BundleShortcutResponse
import retrofit2.http.GET

interface StopBundleListApi {
    /**
     * Relative path, so it resolves beneath the base URL's path.
     */
    @GET("stop/bundle-list/")
    fun getStopBundleList(): s_2<BundleShortcutResponse>
}
