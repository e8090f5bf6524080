/*
 * Turns explore-feed screen events into store actions and runs the fetches behind them. Most loads
 * dispatch a start action first, then call the repository on the io scheduler and dispatch a
 * success or error action on the main thread. Camera moves go through createChangedPolygon on the
 * computation scheduler, which drops small moves before startUpdate runs a page load. Network
 * failures in page loads are timed and reported to analyticsManager before the error action.
 * Bundle pages are fetched in a coroutine on the injected scope instead of through Rx.
 */
package app.explore.feed2

import android.os.Parcelable
import app.core.ErrorMapper
import app.core.ExploreApi
import app.core.NavigationDataSource
import app.core.RouteRepository
import app.core.SearchBundleRepository
import app.core.StoreDispatcher
import app.action.BaseActor
import app.action.BaladAction
import app.geometry.distanceBetweenPoints
import app.mapui.boundsToPolygon
import app.mapui.pointToEntity
import app.dispatch.ScopeProvider
import app.util.BaladLogger
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity
import ir.obredex.domain.entity.exception.NetworkException
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own; callers pass the latest request back in, as retryPage and
 * updateFeedForCamera expect.
 */
class ExploreFeedActor(
    dispatcher: StoreDispatcher,
    private val exploreRepository: ExploreApi,
    private val domainErrorMapper: ErrorMapper,
    private val routeRepository: RouteRepository,
    private val poiRepository: SearchBundleRepository,
    private val analyticsManager: NavigationDataSource,
    private val scope: ScopeProvider,
) : BaseActor(dispatcher) {

    /**
     * Only records the open, with a null request in the pair, and only when connected; unlike
     * onCameraPageOpened it starts no fetch.
     */
    fun onPageOpened(clickSource: String, connectivityStateEntity: ConnectivityStateEntity) {
        if (connectivityStateEntity.isConnected) {
            dispatch(BaladAction("ACTION_EXPLORE_FEED_PAGE_OPEN", Pair(null, clickSource)))
        }
    }

    fun onCameraPageOpened(
        cameraBounds: Polygon,
        clickSource: String,
        connectivityState: ConnectivityStateEntity
    ) {
        val entity = ExploreFeedRequestEntity(cameraBounds, null)
        // Dispatched before loadFeedPage so the open action reaches the store before any response
        // or error action.
        dispatch(BaladAction("ACTION_EXPLORE_FEED_PAGE_OPEN", Pair(entity, clickSource)))
        loadFeedPage(entity, connectivityState)
    }

    fun retryPage(
        latestRequest: ExploreFeedRequestEntity,
        connectivityState: ConnectivityStateEntity
    ) {
        // The same request object is reloaded, so the response pair carries the request that was
        // retried.
        dispatch(BaladAction("ACTION_EXPLORE_FEED_PAGE_RETRY", latestRequest))
        loadFeedPage(latestRequest, connectivityState)
    }

    fun updateFeedForCamera(
        entity: ExploreFeedRequestEntity?,
        cameraBounds: LatLngBounds,
        connectivityState: ConnectivityStateEntity,
    ) {
        // If createChangedPolygon throws, the empty error consumer means no action is dispatched
        // and no load starts.
        Single.fromCallable { createChangedPolygon(entity, cameraBounds) }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null result means the camera has not moved far enough, so no update starts.
                if (it != null) startUpdate(it, connectivityState)
            }, {
            })
    }

    fun startUpdate(bounds: Polygon, connectivityState: ConnectivityStateEntity) {
        val entity = ExploreFeedRequestEntity(bounds, null)
        dispatch(BaladAction("ACTION_EXPLORE_FEED_START_UPDATE", entity))
        loadFeedPage(entity, connectivityState)
    }

    // Returns the camera polygon to load, or null if the camera has not moved far enough from the previous request
    private fun createChangedPolygon(
        latestRequest: ExploreFeedRequestEntity?,
        cameraBounds: LatLngBounds
    ): Polygon? {
        // With no earlier request, any camera bounds are loaded.
        val changedBounds = if (latestRequest == null) boundsToPolygon(cameraBounds)
        else {
            val oldPolygon = latestRequest.cameraPolygon
            val newPolygon = boundsToPolygon(cameraBounds)
            // Only the first vertex of each polygon's outer ring is compared, in whatever units
            // distanceBetweenPoints returns. With 0.3 between those vertices the result is null;
            // with 0.7 the new polygon is returned.
            val distance = distanceBetweenPoints(
                oldPolygon.coordinates().first().first(),
                newPolygon.coordinates().first().first()
            )

            if (distance > 0.5) newPolygon
            else null
        }

        return changedBounds
    }

    /**
     * The request is sent as given; unlike loadFeedPage, failures here are mapped and dispatched
     * but never reported to analytics.
     */
    fun loadMore(request: ExploreFeedRequestEntity) {
        dispatch(BaladAction("ACTION_EXPLORE_FEED_LOAD_MORE", request))
        exploreRepository.fetchExploreFeed(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dispatch(BaladAction("ACTION_EXPLORE_FEED_LOAD_MORE_SUCCESS", it))
            }, {
                dispatch(
                    BaladAction(
                        "ACTION_EXPLORE_FEED_LOAD_MORE_ERROR",
                        domainErrorMapper.toBaladException(it)
                    )
                )
            })
    }

    private fun loadFeedPage(
        r: ExploreFeedRequestEntity,
        entity: ConnectivityStateEntity
    ) {
        // Taken before subscribing, so the reported time includes scheduling. Started at 1000 ms
        // and failed at 1450 ms gives a loadTime of 450.
        val requestStartTime = System.currentTimeMillis()
        exploreRepository.fetchExploreFeed(r)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedEntity ->
                dispatch(BaladAction("ACTION_EXPLORE_FEED_PAGE_RESPONSE", Pair(r, feedEntity)))
            }, {
                // Only NetworkException is reported; every other error still falls through to the
                // PAGE_ERROR dispatch below.
                if (it is NetworkException) {
                    val loadTime = System.currentTimeMillis() - requestStartTime
                    reportNetworkError(it, loadTime, entity)
                }
                dispatch(
                    BaladAction(
                        "ACTION_EXPLORE_FEED_PAGE_ERROR",
                        domainErrorMapper.toBaladException(it)
                    )
                )
            })
    }

    /**
     * Scroll state is kept in the store through this action, and clearScrollState removes it with
     * a null payload.
     */
    fun saveScrollState(parcelable: Parcelable) {
        dispatch(BaladAction("ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE", parcelable))
    }

    fun clearScrollState() {
        dispatch(BaladAction("ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE", null))
    }

    /**
     * Re-fetches the given holders to refresh their favorite state; a failure is only logged and
     * no action is dispatched.
     */
    fun updateFavoritesState(allShowingPosts: List<ExploreFeedHolderEntity>) {
        exploreRepository.fetchFeedHolders(allShowingPosts).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe({
                dispatch(BaladAction("ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE", it))
            }, {
                BaladLogger.instance().logError(it)
            })
    }

    private fun reportNetworkError(e: NetworkException, time: Long, entity: ConnectivityStateEntity) {
        // An empty string is sent when the exception has no cause or the cause has no message.
        analyticsManager.logNetworkError(
            e.cause?.message ?: "",
            time,
            entity.isConnected,
            entity.isFastConnection,
            ConnectivityStateEntity.getNetworkTypeValue(entity.networkType)
        )
    }

    fun loadNavigationDetails(userOrigin: LatLngEntity, postHolder: ExploreFeedHolderEntity.Post) {
        // The !! throws if the post's poi has no location, which happens before the START action
        // is dispatched.
        val destination = postHolder.post.poi.location!!.pointToEntity()
        dispatch(
            BaladAction(
                "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START",
                postHolder
            )
        )
        routeRepository
                .getNavigationInfo(userOrigin, destination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navigationDetailsLinkedEntity ->
                    dispatch(
                        BaladAction(
                            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS",
                            Pair(postHolder, navigationDetailsLinkedEntity)
                        )
                    )
                }, {
                    // The fail action carries only the holder, so the failure is tied to that post
                    // without any route data.
                    dispatch(
                        BaladAction(
                            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL",
                            postHolder
                        )
                    )
                })
    }

    /**
     * The impression URL is sent through dismissFeedItem; both outcomes are ignored.
     */
    fun sendImpression(impressionUrl: String) {
        exploreRepository.dismissFeedItem(impressionUrl).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    fun submitSuggestion(regionIdentifier: String, topicSlug: String, text: String) {
        // The entity takes region, text, then topic, which differs from this method's parameter
        // order.
        exploreRepository.submitFeedSuggestion(
            ExploreFeedSuggestionSubmitRequestEntity(
                regionIdentifier,
                text,
                topicSlug
            )
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // no-op
                }, {
                    // no-op
                })
    }
    fun showBundles(requestEntity: BundleRequestEntity) {
        // GET_BUNDLES_TO_SHOW goes out before the fetch, while the outcome uses the
        // ACTION_SEARCH_POI_BUNDLE_* action types.
        dispatch(BaladAction("ACTION_EXPLORE_FEED_GET_BUNDLES_TO_SHOW", null))

        // Runs on the provider's scope; fetchBundlePage returns a Result instead of throwing, and
        // the when dispatches one action for each branch.
        scope.scope.launch {
            when (val result = poiRepository.fetchBundlePage(requestEntity)) {
                is Result.Success -> {
                    val entity = result.data

                    dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_RECEIVE",
                        Pair(entity, requestEntity)))
                }
                is Result.Failed -> {
                    val exception = result.exception

                    // The failure is mapped through the same error mapper as the Rx paths before
                    // dispatch.
                    dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_ERROR",
                        domainErrorMapper.toBaladException(exception)))
                }
            }

        }
    }
}
