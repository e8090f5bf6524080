/*
 * Fetches any full URL given at call time and reports only success or failure.
 */
package api

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Url

interface RawUrlApi {
    @GET
    fun fetchRawUrl(@Url url: String): Completable
}
