/*
 * Declares a Retrofit GET at the root path that returns navigation music for an info string, as a
 * Single.
 */
package api

import ir.obredex.domain.entity.navigation.NavigationMusicEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface NavigationMusicApi {
    @GET("/")
    fun getNavigationMusic(@Query("info") info: String): Single<NavigationMusicEntity>
}
