/*
 * Retrofit endpoints behind the explore tab. The feed request and feed suggestions are POSTed with
 * request bodies. POI listings are fetched with GET, either paged by list token or as a single
 * listing by id.
 */
package api

import io.reactivex.Completable
import io.reactivex.Single
import app.explore.ExploreListingsResponse
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExploreFeedApi {
    @POST("feed")
    fun getExploreFeed(
        @Body body: ExploreFeedRequestEntity,
    ): Single<ExploreFeedResponseEntity>

    @POST("feed/suggestions")
    fun submitExploreFeedSuggestion(
        @Body body: ExploreFeedSuggestionSubmitRequestEntity,
    ): Completable

    /**
     * The list token goes in the path. lastToken and pageSize are optional query parameters that
     * Retrofit drops when they are null.
     */
    @GET("listings/{listToken}")
    fun getExplorePoiList(
        @Path("listToken") listToken: String?,
        @Query("last_token") lastToken: String?,
        @Query("page_size") pageSize: Int?,
    ): Single<ExplorePoiListResponseEntity>

    /**
     * Unlike getExplorePoiList, this call sends the listing id as a query parameter, not in the
     * path.
     */
    @GET("listing")
    fun getListing(
        @Query("id") id: String?,
    ): Single<ExploreListingsResponse>
}
