/*
 * Declares RxJava calls for the explore feed, feed holders, POI lists and region listings. Each
 * fetch takes its own request entity and returns a Single. Dismissing a feed item and submitting a
 * suggestion return Completable, so they give no result value.
 */
package app.core

import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity

import io.reactivex.Completable
import io.reactivex.Single

interface ExploreApi {
    fun fetchExploreFeed(request: ExploreFeedRequestEntity): Single<ExploreFeedResponseEntity>
    /**
     * The call takes a list of ExploreFeedHolderEntity and returns a list of the same entity type.
     */
    fun fetchFeedHolders(requests: List<ExploreFeedHolderEntity>): Single<List<ExploreFeedHolderEntity>>
    fun dismissFeedItem(itemId: String): Completable
    fun submitFeedSuggestion(body: ExploreFeedSuggestionSubmitRequestEntity): Completable

    /**
     * POI lists and region listings use their own request and response entities, separate from the
     * feed types.
     */
    fun fetchPoiList(request: ExplorePoiListRequestEntity): Single<ExplorePoiListResponseEntity>

    fun fetchRegionListings(request: ExploreRegionListingRequestEntity): Single<ExploreListingsEntity>
}
