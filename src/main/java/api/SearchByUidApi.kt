/*
 * Fetches one search result by UID, which serves as the whole relative path.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchResultWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface SearchByUidApi {
    @GET("{UID}")
    fun searchByUid(@Path("UID") uid: String): Single<SearchResultWrapper>
}
