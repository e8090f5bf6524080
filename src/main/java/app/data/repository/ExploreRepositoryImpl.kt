/*
 * Serves the explore screens from the remote explore API and a local saved-place table, and turns
 * remote failures into the error mapper's exceptions. A fetched feed is split into its holders,
 * and each post holder first has its saved place cleared. Each post holder then looks up its point
 * of interest in the DAO, and the holders are collected back into a copy of the response.
 * fetchFeedHolders runs the same lookup on a list the caller already has, with no network call.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import api.ExploreFeedApi
import api.RawUrlApi
import app.core.ExploreApi
import app.data.db.FavoriteCategoryDao
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity

/**
 * An implementation of [ExploreApi] that fetches explore dynamic data.
 *
 * @param exploreDataSource the explore data source
 * @param dataErrorMapper error mapper
 */
class ExploreRepositoryImpl(
    private val exploreDataSource: ExploreFeedApi,
    private val externalUrlDataSource: RawUrlApi,
    private val dataErrorMapper: DataErrorMapper,
    private val savedPlaceDao: FavoriteCategoryDao
) : ExploreApi {

    /**
     * Observable.fromArray emits the whole holder list as one item, so flatMapIterable is needed
     * to stream the holders one by one before toList regathers them.
     */
    private fun Single<ExploreFeedResponseEntity>.mapFeedHolders() = flatMap { response ->
            Observable.fromArray(response.holders)
                .flatMapIterable { it }
                .enrichPostHolders()
                .toList()
                .map { response.copy(holders = it) }
        }

    /**
     * Clearing comes before the lookup, so a post with no local saved place ends up with null and
     * not with whatever saved place it arrived with.
     */
    private fun Observable<ExploreFeedHolderEntity>.enrichPostHolders() =
        map { holder -> holder.copyPostHolder() }.flatMapSingle { holder -> holder.enrichPostHolder() }

    // Clears the saved place of a post holder before it is looked up again
    private fun ExploreFeedHolderEntity.copyPostHolder() = when (this) {
        is ExploreFeedHolderEntity.Post -> this.copy(post = this.post.copy(savedPlaceEntity = null))
        else -> this
    }

    // Fills in the saved place of a post holder; keeps the holder as is when nothing is saved
    private fun ExploreFeedHolderEntity.enrichPostHolder(): Single<ExploreFeedHolderEntity> = when (this) {
        is ExploreFeedHolderEntity.Post -> {
            // The explicit type makes the lookup yield the parent holder type; when the DAO emits
            // nothing, toSingle falls back to this holder, whose saved place was already cleared.
            savedPlaceDao.getFavoriteCategory(this.post.poi.id).map<ExploreFeedHolderEntity> { FavoriteCategory ->
                this.copy(post = this.post.copy(savedPlaceEntity = FavoriteCategory.toEntity()))
            }.toSingle(this)
        }
        else -> Single.just(this)
    }

    /**
     * Requests the given impression URL and completes; any failure is rethrown as the mapped
     * exception.
     */
    override fun dismissFeedItem(impressionUrl: String) = externalUrlDataSource.fetchRawUrl(impressionUrl)
        .onErrorResumeNext { Completable.error(dataErrorMapper.toBaladException(it)) }

    /**
     * Enrichment sits before the error mapping, so a failing DAO lookup is mapped too, not just a
     * failing request.
     */
    override fun fetchExploreFeed(request: ExploreFeedRequestEntity) =
        exploreDataSource.getExploreFeed(request).mapFeedHolders()
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }

    override fun submitFeedSuggestion(request: ExploreFeedSuggestionSubmitRequestEntity) =
        exploreDataSource.submitExploreFeedSuggestion(request)
            .onErrorResumeNext { Completable.error(dataErrorMapper.toBaladException(it)) }

    /**
     * There is no error mapping here, so DAO failures reach the caller unchanged.
     */
    override fun fetchFeedHolders(entities: List<ExploreFeedHolderEntity>) =
        Observable.fromIterable(entities).enrichPostHolders().toList()

    /**
     * Only the explore id from the request is sent, and the reply is converted to the listings
     * entity.
     */
    override fun fetchRegionListings(request: ExploreRegionListingRequestEntity) =
        exploreDataSource.getListing(request.exploreId).map { it.toListingsEntity() }
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }

    override fun fetchPoiList(request: ExplorePoiListRequestEntity) =
        exploreDataSource.getExplorePoiList(
            listToken = request.listToken, lastToken = request.lastToken, pageSize = request.pageSize
        ).onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }

}
