/*
 * Fetches the stop bundle shortcut list with one GET.
 */
package api

import io.reactivex.Single
import app.model.BundleShortcutResponse
import retrofit2.http.GET

interface StopBundleListApi {
    @GET("stop/bundle-list/")
    fun getStopBundleList(): Single<BundleShortcutResponse>
}
