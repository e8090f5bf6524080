/*
 * Turns search-screen events into actions sent out through dispatch, and runs the repository
 * requests that back them. Most loaders first dispatch a request or loading action, then a
 * received or error action once the work ends. RxJava singles run on the io scheduler and deliver
 * on the Android main thread. The quick-access and submit paths instead launch coroutines in the
 * provided scope and branch on Result.Success or Result.Failed. Most error paths map the throwable
 * to a BaladException before dispatching it, and all geometry clicks funnel into one private
 * display helper.
 */
package app.search.modules

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.HistoryApi
import app.core.NavigationDataSource
import app.core.SearchQuickAccessRepository
import app.core.SearchRepository
import app.core.SearchTabRepository
import app.core.SearchTrendApi
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import logging.Logger
import app.util.BaladLogger
import app.util.GeoUtils
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.EmptyResultException
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchLatLngEntity
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchResultWrapper
import ir.obredex.domain.entity.search.TrendResultWrapper
import kotlinx.coroutines.launch

/**
 * baladDispatcher is handed to BaseActor. Every method below reports its outcome only by
 * dispatching actions and never by returning a value.
 */
class SearchActor(
    baladDispatcher: StoreDispatcher,
    private val searchRepository: SearchRepository,
    private val newSearchRepository: SearchQuickAccessRepository,
    private val searchContributeRepository: SearchTabRepository,
    private val trendsRepository: SearchTrendApi,
    private val domainErrorMapper: ErrorMapper,
    private val analyticsManager: NavigationDataSource,
    private val historyPlacesRepository: HistoryApi,
    private val baladLogger: BaladLogger,
    private val scope: ScopeProvider
) : BaseActor(baladDispatcher) {
    /**
     * Dispatches only: no payload is sent and no request is started.
     */
    fun dispatchTabClickSearch() {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_TAB_CLICK_SEARCH",
                payload = null
            )
        )
    }

    /**
     * Always dispatches the contribute click with the tab key. The tab's content is fetched only
     * when the click did not come from the results page; from the results page the action alone is
     * sent.
     */
    fun dispatchSearchTab(
        tabKey: String,
        isFromResultsPage: Boolean,
        searchQueryEntity: SearchQueryEntity,
        compositeDisposable: CompositeDisposable
    ) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_TAB_CLICK_CONTRIBUTE",
                payload = tabKey
            )
        )
        if (!isFromResultsPage)
            subscribeSearchTab(tabKey, searchQueryEntity, compositeDisposable)
    }

    fun disposeSecondStageData() {
        dispatch(
            BaladAction(
                type = "ACTION_DISPOSE_SECOND_STAGE_DATA",
                payload = null
            )
        )
    }

    /**
     * Nothing is generated here; the action carries no payload.
     */
    fun generateNewSearchSession() {
        dispatch(
            BaladAction(
                type = "ACTION_GENERATE_NEW_SEARCH_SESSION",
                payload = null
            )
        )
    }

    /**
     * The result list is dispatched as it arrives, an empty list included. A failure is first
     * mapped to a BaladException by the error mapper.
     */
    fun loadBundlesNotFound() {
        searchRepository.getBundleShortcuts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<BundleShortcutEntity>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    dispatch(
                        BaladAction(
                            type = "ACTION_BUNDLES_NOT_FOUND_ERROR",
                            payload = domainErrorMapper.toBaladException(e)
                        )
                    )
                }

                override fun onSuccess(results: List<BundleShortcutEntity>) {
                    dispatch(
                        BaladAction(
                            type = "ACTION_BUNDLES_NOT_FOUND_RECEIVED",
                            payload = results
                        )
                    )
                }
            })
    }

    fun loadQuickAccessItems(requestEntity: SearchQuickAccessRequestEntity) {
        // This runs synchronously before the coroutine is launched, so the loading action always
        // precedes any success or error action for the same call.
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_QUICK_ACCESS_LOADING",
                payload = null
            )
        )
        scope.scope.launch {
            val result = newSearchRepository.fetchQuickAccess(requestEntity)
            // Only Success and Failed are handled, in two separate checks. Any other Result
            // subtype dispatches nothing after the loading action.
            if (result is Result.Success) {
                dispatch(
                    BaladAction(
                        type = "ACTION_SEARCH_QUICK_ACCESS_SUCCESS",
                        payload = result.data
                    )
                )
            }
            if (result is Result.Failed) {
                val exception = result.exception
                // The raw exception is logged, but the dispatched payload is the mapped
                // BaladException.
                Logger.e(exception)
                dispatch(
                    BaladAction(
                        type = "ACTION_SEARCH_QUICK_ACCESS_ERROR",
                        payload = domainErrorMapper.toBaladException(exception)
                    )
                )
            }
        }
    }

    /**
     * Chains two requests: history first, then the favorite preview. History is dispatched inside
     * doOnSuccess before the preview request starts. If history fails, flatMap never runs, no
     * history action goes out, and onError dispatches the empty preview instead.
     */
    fun loadHistoryPlaces() {
        historyPlacesRepository
            .fetchHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                dispatch(
                    BaladAction(
                        type = "ACTION_HISTORY_RECEIVED",
                        payload = it
                    )
                )
            }
            .flatMap {
                // This request starts only after history has succeeded and been dispatched.
                searchRepository.getSearchFavoritePreview()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SearchFavoritePreviewDataEntity>() {
                override fun onSuccess(searchFavoritePreviewDataEntity: SearchFavoritePreviewDataEntity) {
                    dispatch(
                        BaladAction(
                            type = "ACTION_SEARCH_PREVIEW_DATA_RECEIVED",
                            payload = searchFavoritePreviewDataEntity
                        )
                    )
                }

                // Any failure, from history or from the preview, is logged at info level and
                // replaced by empty preview data. The preview action is therefore dispatched on
                // both paths, and no separate error action exists for it.
                override fun onError(e: Throwable) {
                    BaladLogger.getInstance().i(e)
                    dispatch(
                        BaladAction(
                            type = "ACTION_SEARCH_PREVIEW_DATA_RECEIVED",
                            payload = SearchFavoritePreviewDataEntity.createEmptyData()
                        )
                    )
                }
            })
    }

    fun requestSecondStage(secondStageId: String?, bundleId: String?) {
        // The request action carries both ids as a Pair. The received action pairs only
        // secondStageId with the results, so bundleId appears only here.
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_SECOND_STAGE_REQUEST",
                payload = secondStageId to bundleId
            )
        )
        searchRepository
            .getSearchResults(secondStageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dispatch(
                    BaladAction(
                        type = "ACTION_SEARCH_SECOND_STAGE_RECEIVED",
                        payload = secondStageId to it
                    )
                )
            }, {
                it.printStackTrace()
            })

    }

    /**
     * The text is sent unchanged. dispatchTextChanged below differs only in the action type.
     */
    fun dispatchNewText(text: String) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_NEW_TEXT",
                payload = text
            )
        )
    }

    fun dispatchTextChanged(text: String) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_TEXT_CHANGED",
                payload = text
            )
        )
    }

    /**
     * The entity's title may be null. orEmpty turns it into an empty string for the displayed
     * title, while the clicked action still carries the entity with its original title.
     */
    fun dispatchDiscoverGeometryClick(discoverGeometryDataEntity: DiscoverGeometryDataEntity) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_GEOMETRY_CLICKED",
                payload = discoverGeometryDataEntity
            )
        )
        dispatchGeometryDisplay(
            discoverGeometryDataEntity.geometry,
            discoverGeometryDataEntity.title.orEmpty()
        )
    }

    /**
     * Displays the geometry passed in rather than entity.geometry, so the shape shown can differ
     * from the one inside the clicked payload.
     */
    fun dispatchGeometryClick(geometry: Geometry, entity: DiscoverGeometryDataEntity) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_GEOMETRY_CLICKED",
                payload = entity
            )
        )
        dispatchGeometryDisplay(geometry, entity.title.orEmpty())
    }

    /**
     * Repacks the search result as a DiscoverGeometryDataEntity, so the clicked action has the
     * same payload type as the other geometry clicks. mainText becomes the title and subText the
     * address.
     */
    fun dispatchSearchGeomClick(searchGeomEntity: SearchGeomEntity) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_GEOMETRY_CLICKED",
                payload = DiscoverGeometryDataEntity(
                    title = searchGeomEntity.mainText,
                    address = searchGeomEntity.subText,
                    geometry = searchGeomEntity.geometry,
                    centerPoint = searchGeomEntity.centerPoint,
                    distance = searchGeomEntity.distance
                )
            )
        )
        dispatchGeometryDisplay(searchGeomEntity.geometry, searchGeomEntity.mainText)
    }

    /**
     * History entries pass no distance, so the constructor's default value is used for it.
     */
    fun dispatchHistoryGeometryClick(historyPlaceEntity: HistoryPlaceEntity.Geometry) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_GEOMETRY_CLICKED",
                payload = DiscoverGeometryDataEntity(
                    title = historyPlaceEntity.title,
                    address = historyPlaceEntity.address,
                    geometry = historyPlaceEntity.geometry,
                    centerPoint = historyPlaceEntity.centerPoint
                )
            )
        )
        dispatchGeometryDisplay(historyPlaceEntity.geometry, historyPlaceEntity.title)
    }

    fun dispatchSearchOpen() {
        dispatch(
            BaladAction<Any>(
                type = "ACTION_SEARCH_OPEN",
                payload = null
            )
        )
    }

    /**
     * query may be null and badge may be omitted. Each call subscribes a new
     * GeometryDetailObserver.
     */
    fun fetchGeometryDetail(
        geometryId: String,
        searchSessionId: String,
        query: String?,
        badge: String? = null
    ) {
        searchRepository.requestGeometry(geometryId, searchSessionId, query, badge)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GeometryDetailObserver())
    }

    fun dispatchSearchList(
        searchQueryEntity: SearchQueryEntity,
        origin: Int,
        compositeDisposable: CompositeDisposable
    ) {
        // The requested action always goes out first, before either branch below.
        dispatch(BaladAction(type = "ACTION_SEARCH_LIST_REQUESTED", payload = searchQueryEntity))

        val keyword = searchQueryEntity.query
        val latLngEntity = GeoUtils.parseLatLng(keyword)
        // If the query text parses as a coordinate, the result is built locally as a single
        // SearchLatLngEntity with a null tabs value, and no search request is made. Otherwise the
        // repository search runs, and its Disposable joins the caller's composite so the caller
        // can cancel it.
        if (latLngEntity != null) {
            val items = listOf(SearchLatLngEntity(latLngEntity))
            dispatch(BaladAction(type = "ACTION_SEARCH_LIST_RECEIVED", payload = SearchResultMetaData(
                    items,
                    keyword, null
                )
            ))
            // Only the coordinate branch is logged. An origin other than 0, 1 or 2 throws
            // IllegalArgumentException here, after the received action has already been
            // dispatched.
            logSearchSource(latLngEntity, origin)
        } else {
            val disposable = searchRepository.searchWithWrapper(searchQueryEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SearchListObserver(searchQueryEntity))
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Inner, so it can reach the enclosing actor's dispatch and error mapper. It holds the query
     * so that both the success and the error payloads carry the text they answer.
     */
    inner class SearchListObserver(private val searchQueryEntity: SearchQueryEntity) :
        DisposableSingleObserver<SearchResultWrapper>() {
        /**
         * Results and tabs come from the wrapper and the keyword from the held query. This gives
         * the same SearchResultMetaData shape that dispatchSearchList builds for coordinate
         * queries.
         */
        override fun onSuccess(searchResultWrapper: SearchResultWrapper) {
            val searchResultMetaData =
                SearchResultMetaData(
                    searchResultWrapper.results, searchQueryEntity.query,
                    searchResultWrapper.tabs
                )
            dispatch(BaladAction(type = "ACTION_SEARCH_LIST_RECEIVED", payload = searchResultMetaData))
        }

        /**
         * The error payload pairs the mapped exception with the query, tying the failure to the
         * text that produced it.
         */
        override fun onError(throwable: Throwable) {
            val exception: BaladException = domainErrorMapper.toBaladException(throwable)
            dispatch(
                BaladAction(type = "ACTION_SEARCH_LIST_RECEIVED_ERROR", payload = ErrorResult(
                    exception, searchQueryEntity.query
                ))
            )
        }
    }

    fun requestTrends(searchQueryEntity: SearchQueryEntity, compositeDisposable: CompositeDisposable) {
        dispatch(BaladAction<Any>(type = "ACTION_SEARCH_TRENDS_REQUESTED", payload = null))
        // Each optional location is read through a safe call, so a missing location, corner or
        // camera position is passed on as null instead of failing. The Disposable joins the
        // caller's composite.
        val disposable = trendsRepository
            .searchTrends(
                searchQueryEntity.currentLocation?.formattedLocation,
                searchQueryEntity.cameraLocation?.formattedLocation,
                searchQueryEntity.searchSessionId,
                searchQueryEntity.indoorToken,
                searchQueryEntity.cameraZoom,
                searchQueryEntity.southWest?.formattedLocation,
                searchQueryEntity.northEast?.formattedLocation
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TrendsObserver())
        compositeDisposable.add(disposable)

    }

    /**
     * The success payload is the wrapper unchanged; errors are mapped before being dispatched.
     */
    private inner class TrendsObserver : DisposableSingleObserver<TrendResultWrapper>() {
        override fun onSuccess(entities: TrendResultWrapper) {
            dispatch(BaladAction(type = "ACTION_SEARCH_TRENDS_RECEIVED", payload = entities))
        }

        override fun onError(throwable: Throwable) {
            dispatch(
                BaladAction(
                    type = "ACTION_SEARCH_TRENDS_RECEIVED_ERROR",
                    payload = domainErrorMapper.toBaladException(throwable)
                )
            )
        }
    }

    /**
     * Two actions are sent in order: first the submit click carrying the coordinate, then the
     * point selection with the coordinate converted by toLatLngZoomEntity and false as the Pair's
     * second value.
     */
    fun submitMatchLatLng(matchLatLng: LatLngEntity) {
        dispatch(BaladAction(type = "ACTION_SEARCH_SUBMIT_CLICKED", payload = matchLatLng))
        dispatch(
            BaladAction(
                type =  "ACTION_POINT_SELECTED",
                payload = Pair(matchLatLng.toLatLngZoomEntity(), false)
            )
        )
    }

    fun submitSearchQuery(searchQueryEntity: SearchQueryEntity) {
        // Dispatched with no payload before the coroutine starts, so the click precedes every
        // outcome action.
        dispatch(BaladAction<Any>(type = "ACTION_SEARCH_SUBMIT_CLICKED", payload = null))
        scope.scope.launch {
            val result = newSearchRepository.fetchSearchBundle(searchQueryEntity)
            if (result is Result.Success) {
                val bundle = result.data
                // An exact match takes priority. When the bundle reports one, only that result is
                // dispatched and the item count is never checked. getExactMatchResult is called
                // twice, once for the test and once for the payload.
                if (bundle.getExactMatchResult() != null) {
                    dispatch(
                        BaladAction(
                            type = "ACTION_SEARCH_SUBMIT_EXACT_SUCCESS",
                            payload = bundle.getExactMatchResult()
                        )
                    )
                } else if (searchQueryEntity.isFromSearchThisArea ||
                    bundle.getItems().isNotEmpty()
                ) {
                    // Reached when there is no exact match and either the query comes from
                    // search-this-area or items exist. For example, a search-this-area query that
                    // returns zero items still dispatches success with the bundle and the query.
                    dispatch(
                        BaladAction(
                            type = "ACTION_SEARCH_SUBMIT_SUCCESS",
                            payload = Pair(bundle, searchQueryEntity)
                        )
                    )
                } else {
                    // No exact match, not from search-this-area, and zero items: an
                    // EmptyResultException is mapped and sent under the same error action that a
                    // failed fetch uses.
                    dispatch(
                        BaladAction(
                            type = "ACTION_SEARCH_SUBMIT_ERROR",
                            payload = domainErrorMapper.toBaladException(EmptyResultException(""))
                        )
                    )
                }
            }
            if (result is Result.Failed) {
                val exception = result.exception
                // Logged raw, then dispatched as the mapped BaladException.
                Logger.e(exception)
                dispatch(
                    BaladAction(
                        type = "ACTION_SEARCH_SUBMIT_ERROR",
                        payload = domainErrorMapper.toBaladException(exception)
                    )
                )
            }
        }
    }

    fun submitSearchQueryLoadMore(searchQueryEntity: SearchQueryEntity) {
        // Uses the same fetch as submitSearchQuery, but success is dispatched whatever the bundle
        // holds. There is no exact-match or empty-items check, so an empty page still arrives as
        // success.
        dispatch(BaladAction<Any>(type = "ACTION_SEARCH_SUBMIT_LOAD_MORE", payload = null))
        scope.scope.launch {
            val result = newSearchRepository.fetchSearchBundle(searchQueryEntity)
            if (result is Result.Success) {
                val bundle = result.data
                dispatch(
                    BaladAction(
                        type = "ACTION_SEARCH_SUBMIT_LOAD_MORE_SUCCESS",
                        payload = Pair(bundle, searchQueryEntity)
                    )
                )
            }
            if (result is Result.Failed) {
                val exception = result.exception
                Logger.e(exception)
                dispatch(
                    BaladAction(
                        type = "ACTION_SEARCH_SUBMIT_LOAD_MORE_ERROR",
                        payload = domainErrorMapper.toBaladException(exception)
                    )
                )
            }
        }
    }

    /**
     * Called only from dispatchSearchTab, when the click is not from the results page. Both
     * outcome actions pair tabKey with the result or error, so the outcome can be matched to the
     * tab that requested it.
     */
    private fun subscribeSearchTab(
        tabKey: String,
        searchQueryEntity: SearchQueryEntity,
        compositeDisposable: CompositeDisposable
    ) {
        val disposable =
            searchContributeRepository.searchTab(
                tabKey,
                searchQueryEntity.query,
                searchQueryEntity.searchSessionId,
                searchQueryEntity.currentLocation?.formattedLocation,
                searchQueryEntity.cameraLocation?.formattedLocation,
                searchQueryEntity.cameraZoom,
                searchQueryEntity.southWest?.formattedLocation,
                searchQueryEntity.northEast?.formattedLocation
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        dispatch(
                            BaladAction(
                                type = "ACTION_SEARCH_TAB_RECEIVED",
                                payload = tabKey to it
                            )
                        )
                    },
                    {
                        // After logging, the raw throwable is dispatched rather than a mapped
                        // BaladException, unlike most error paths here.
                        baladLogger.logException(it)
                        dispatch(
                            BaladAction(
                                type = "ACTION_SEARCH_TAB_RECEIVED_ERROR",
                                payload = tabKey to it
                            )
                        )
                    }
                )
        // The request's lifetime belongs to the caller's composite.
        compositeDisposable.add(disposable)
    }

    /**
     * Maps the companion origin codes to analytics names; for example, 1 gives chooseOrigin. Any
     * other value throws before anything is sent to analytics.
     */
    private fun logSearchSource(searchLatLng: LatLngEntity, searchSource: Int) {
        val sourceString: String
        when (searchSource) {
            HOME_SEARCH -> sourceString = "home"
            ORIGIN_SEARCH -> sourceString = "chooseOrigin"
            DESTINATION_SEARCH -> sourceString = "chooseDestination"
            else -> throw IllegalArgumentException("search source [$searchSource] is not defined")
        }
        analyticsManager.logLatLngSearch(searchLatLng, sourceString)
    }

    // The geometry detail result is requested but neither its success nor its error is dispatched.
    class GeometryDetailObserver :
        DisposableSingleObserver<SearchGeometryDetailResultEntity>() {
        override fun onSuccess(searchGeometryDetailResultEntity: SearchGeometryDetailResultEntity) {
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Shared by all four geometry clicks. It first dispatches the title item, then wraps the
     * geometry as a single-feature FeatureCollection inside a SearchGeometryDetailResultEntity.
     * That is the same type requestGeometry delivers to GeometryDetailObserver.
     */
    private fun dispatchGeometryDisplay(geometry: Geometry, geomTitle: String) {
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_ITEM_CLICKED",
                payload = SearchTitleItemTwo(geomTitle)
            )
        )
        val searchGeomEntity = SearchGeometryDetailResultEntity(FeatureCollection.fromFeature(Feature.fromGeometry(geometry)))
        dispatch(
            BaladAction(
                type = "ACTION_SEARCH_DISPLAY_GEOMETRY",
                payload = searchGeomEntity
            )
        )
    }

    /**
     * These origin codes are read only by logSearchSource. Because they are private, callers of
     * dispatchSearchList pass the raw integers 0, 1 or 2.
     */
    companion object {
        private const val HOME_SEARCH = 0

        private const val ORIGIN_SEARCH = 1

        private const val DESTINATION_SEARCH = 2
    }
}
