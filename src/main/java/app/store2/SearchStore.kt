/*
 * Keeps the search screen's state and rebuilds it by copy whenever a dispatched action arrives.
 * That state covers the query, suggestion and per-tab results, the loading and error flags,
 * trends, quick-access items and a session id. handleAction switches on the action type string.
 * Many cases check the navigation stack in appNavigationStore to decide whether to reset, accept
 * or ignore an update. Most cases end with notifyChange, some with a numeric code and some with
 * none. The overridden getters at the bottom expose the current state read-only, several under
 * names that differ from the fields they read.
 */
package app.store2

import app.action.BaladAction
import app.appstate.AppStateStore
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import device.IdGenerator
import app.search.modules.ErrorResult
import app.search.modules.SearchResultMetaData
import app.store.SearchStoreState
import app.store2.SearchContract.RequestState
import app.store2.SearchContract.ResultState
import app.util.withMapEntry
import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchTabResult
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendResultWrapper
import ir.obredex.domain.store.appnavigation.AppState

class SearchStore(
    dispatcher: StoreDispatcher,
    private val appNavigationStore: AppStateStore,
    private val mapAndroidAnalyticsManager: NavigationDataSource
) : BaseStore(dispatcher, 1000), SearchContract {

    /**
     * A session id exists from construction on, before any action arrives; afterwards it changes
     * only through startNewSession.
     */
    private var state = SearchStoreState(searchSession = generateSessionId())

    /**
     * Clears results, tabs, query, result state and loading. It keeps the session, trends,
     * quick-access items, preview data, error and exact submit result. It does not notify, so
     * every caller calls notifyChange itself afterwards.
     */
    private fun resetSearchState() {
        state = state.copy(
            searchResultEntities = emptyList(),
            searchTabResults = emptyMap(),
            tabs = null,
            searchLatestQuery = "",
            resultState = null,
            isQueryLoading = false
        )
    }

    /**
     * Each call builds a new IdGenerator and returns the id it generates.
     */
    private fun generateSessionId(): String {
        return IdGenerator().generate()
    }

    /**
     * Unlike resetSearchState, this notifies on its own, with code 1.
     */
    private fun startNewSession() {
        state = state.copy(searchSession = generateSessionId())
        notifyChange(1)
    }

    public override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_BACK_PRESSED" -> {
                // Branches on the state just removed from the navigation stack, not on the state
                // now on top.
                when (appNavigationStore.popState()!!.state) {
                    // Leaving search itself reports the back press through
                    // mapAndroidAnalyticsManager before clearing the results.
                    AppState.SearchState -> {
                        mapAndroidAnalyticsManager.onBackPressed()
                        resetSearchState()
                        notifyChange()
                    }
                    AppState.PoiBottomSheetPreview -> {
                        // After the pop, peekState gives the state now on top; closing a POI
                        // preview that sat above search shows tab idle if the query is empty, and
                        // otherwise keeps the previous result state.
                        if (appNavigationStore.peekState().state == AppState.SearchState) {
                            state = state.copy(
                                resultState = if (state.searchLatestQuery.isEmpty()) ResultState.TabIdle else state.resultState
                            )
                            notifyChange()
                        }
                    }
                    // Leaving origin, destination or favorite-place search clears results; any
                    // other popped state leaves search state untouched and sends no notification.
                    AppState.SearchOrigin, AppState.SearchDestination, AppState.SearchFavoritePlace -> {
                        resetSearchState()
                        notifyChange()
                    }
                    else -> {
                    }
                }
            }

            "ACTION_SEARCH_TEXT_CHANGED" -> {
                val newText = baladActions.payload as String

                // Emptying the text box starts a new session, which notifies with code 1, before
                // the empty query is stored, so the next query typed belongs to the fresh session.
                if (newText.isEmpty()) {
                    startNewSession()
                }

                state = state.copy(
                    searchLatestQuery = newText
                )

                // With an empty query the view falls back to tab idle and any pending loading flag
                // is dropped. Deleting "cafe" down to "" ends with query "", TabIdle, not loading,
                // then a notification with code 20.
                if (state.searchLatestQuery.isEmpty()) {
                    state = state.copy(
                        resultState = ResultState.TabIdle,
                        isQueryLoading = false
                    )
                }

                notifyChange(20)
            }

            "ACTION_SEARCH_NEW_TEXT" -> {
                // Like the text change case, but it starts no session and leaves isQueryLoading as
                // it is; it notifies with code 19.
                val newText = baladActions.payload as String

                state = state.copy(searchLatestQuery = newText)

                if (state.searchLatestQuery.isEmpty()) {
                    state = state.copy(
                        resultState = ResultState.TabIdle
                    )
                }

                notifyChange(19)
            }

            "ACTION_GENERATE_NEW_SEARCH_SESSION" -> {
                startNewSession()
            }

            "ACTION_SEARCH_OPEN" -> {
                resetSearchState()
                notifyChange()
            }

            "ACTION_SEARCH_DESTINATION_OPEN" -> {
                // Destination search forces tab idle after the reset; the plain search open case
                // leaves resultState null.
                resetSearchState()
                state = state.copy(
                    resultState = ResultState.TabIdle
                )
                notifyChange()
            }

            "ACTION_SEARCH_LIST_RECEIVED" -> {
                val searchResultMetaData = baladActions.payload as SearchResultMetaData
                val resultEntities = searchResultMetaData.resultEntities
                val searchQuery = searchResultMetaData.searchQuery
                val tabs = searchResultMetaData.tabs

                // Stale responses are dropped. If the user typed "caf" and then "cafe", a late
                // result for "caf" no longer matches and is ignored, though loading is cleared.
                // Results are also ignored while any navigation state is stacked.
                if (state.searchLatestQuery == searchQuery && appNavigationStore.isEmpty()) {
                    // An accepted result set drops every per-tab result of the earlier query and
                    // selects TabSelected with its default arguments.
                    state = state.copy(
                        searchResultEntities = resultEntities,
                        searchTabResults = emptyMap(),
                        tabs = tabs,
                        errorException = null,
                        resultState = ResultState.TabSelected(),
                        isQueryLoading = false
                    )
                    notifyChange(22)
                } else {
                    // A dropped response still clears loading, so the loading flag does not stay
                    // set by a response that was ignored.
                    state = state.copy(isQueryLoading = false)
                    notifyChange()
                }
            }

            "ACTION_SEARCH_QUICK_ACCESS_SUCCESS" -> {
                // Quick-access items are stored without notifying; they are exposed through
                // searchResults.
                val quickAccessResult = baladActions.payload as SearchQuickAccessResult

                state = state.copy(
                    quickAccessEntities = quickAccessResult.results
                )
            }

            "ACTION_SEARCH_TRENDS_RECEIVED" -> {
                val trendResultWrapper = baladActions.payload as TrendResultWrapper
                // Success replaces the trends and their title, which queryHint also returns, and
                // clears any earlier trends error.
                state = state.copy(
                    trendsEntities = trendResultWrapper.trends,
                    trendsTitle = trendResultWrapper.title,
                    trendsErrorException = null,
                    trendsRequestState = RequestState.RESULT
                )
                notifyChange(23)
            }

            "ACTION_SEARCH_TRENDS_RECEIVED_ERROR" -> {
                val baladError = baladActions.payload as BaladException
                // On error the trend list and title are emptied, so queryHint becomes null as
                // well.
                state = state.copy(
                    trendsEntities = emptyList(),
                    trendsTitle = null,
                    trendsErrorException = baladError,
                    trendsRequestState = RequestState.ERROR
                )
                notifyChange()
            }

            "ACTION_SEARCH_TRENDS_REQUESTED" -> {
                // Marks the trends request as in flight without notifying.
                state = state.copy(
                    trendsErrorException = null,
                    trendsRequestState = RequestState.REQUESTED
                )
            }

            "ACTION_SEARCH_POI_BUNDLE_RECEIVE" -> {
                // Only when a bundle discovery result is on top of the navigation stack does the
                // bundle's main text become the query, or "" when there is none. The pair's
                // request entity is not read.
                if (appNavigationStore.peekState().state == AppState.DiscoverBundleResult) {
                    val poiPagination = (baladActions.payload as Pair<PoiBundlePaginationBatch, BundleRequestEntity>).first
                    state = state.copy(searchLatestQuery = poiPagination.getMainText().orEmpty())
                    notifyChange()
                }
            }

            "ACTION_SEARCH_LIST_RECEIVED_ERROR" -> {
                val errorResult = baladActions.payload as ErrorResult

                // The error's message is compared with the latest query to drop errors for
                // superseded queries, though loading is cleared.
                if (state.searchLatestQuery == errorResult.message && appNavigationStore.isEmpty()) {
                    // An empty query records no error and leaves the results as they are. For
                    // query "cafe" with error message "cafe" and an empty stack, results and tabs
                    // are cleared and the view shows TabError.
                    if (state.searchLatestQuery.isNotEmpty()) {
                        state = state.copy(
                            searchResultEntities = emptyList(),
                            searchTabResults = emptyMap(),
                            tabs = null,
                            errorException = errorResult.exception,
                            resultState = ResultState.TabError
                        )
                    }
                    // Loading is cleared in both branches, whether or not the error was applied.
                    state = state.copy(isQueryLoading = false)
                    notifyChange()
                } else {
                    state = state.copy(isQueryLoading = false)
                    notifyChange()
                }
            }

            "ACTION_SEARCH_LIST_REQUESTED" -> {
                // Loading is set only once per pending request and never for an empty query; a
                // repeated request while loading changes nothing and sends no notification.
                if (!state.isQueryLoading && state.searchLatestQuery.isNotEmpty()) {
                    state = state.copy(
                        errorException = null,
                        isQueryLoading = true
                    )
                    notifyChange(21)
                }
            }

            "ACTION_PICK_LOCATION" -> {
                // The location-picking cases here and in the next two branches behave identically:
                // reset, then notify without a code.
                resetSearchState()
                notifyChange()
            }

            "ACTION_PICK_LOCATION_FOR_SAVED_HOME", "ACTION_PICK_LOCATION_FOR_SAVED_WORK" -> {
                resetSearchState()
                notifyChange()
            }

            "ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE" -> {
                resetSearchState()
                notifyChange()
            }

            "ACTION_SAVED_PLACE_PREVIEW_DATA_RECEIVED" -> {
                state = state.copy(
                    favoritePreviewDataEntity = baladActions.payload as FavoritePreviewDataEntity
                )
                notifyChange(8)
            }

            "ACTION_SEARCH_PREVIEW_DATA_RECEIVED" -> {
                // Preview data applies only while the query is empty. With text typed, the early
                // return skips both the update and the notification.
                if (state.searchLatestQuery.isNotEmpty()) {
                    return
                }
                val previewData = baladActions.payload as SearchFavoritePreviewDataEntity
                state = state.copy(
                    searchResultEntities = emptyList(),
                    searchTabResults = emptyMap(),
                    tabs = null,
                    searchFavoritePreviewList = previewData,
                    resultState = ResultState.TabIdle
                )
                notifyChange()
            }

            "ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED" -> {
                resetSearchState()
                notifyChange()
            }

            "ACTION_SEARCH_DISPLAY_GEOMETRY_ERROR" -> {
                // Only the error is replaced; results, tabs and loading stay as they were.
                state = state.copy(errorException = baladActions.payload as BaladException)
                notifyChange(15)
            }

            "ACTION_POP_TO_INITIAL_STATE" -> {
                resetSearchState()
                notifyChange()
            }

            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN" -> {
                resetSearchState()
                state = state.copy(
                    resultState = ResultState.TabIdle
                )
                notifyChange()
            }

            "ACTION_POI_DEEP_LINK_SUCCESS" -> {
                resetSearchState()
                notifyChange()
            }

            "ACTION_BUNDLES_NOT_FOUND_RECEIVED" -> {
                val bundlesDeepLinks = baladActions.payload as List<BundleShortcutEntity>
                // Stored without notifying; bundleShortcuts reads it through orEmpty, so a null
                // list reads as empty.
                state = state.copy(searchNotFoundBundleItems = bundlesDeepLinks)
            }

            "ACTION_SEARCH_SUBMIT_SUCCESS" -> {
                // Only the SearchQueryEntity half of the pair is used; its query becomes the
                // latest query and loading ends.
                val searchQuery = (baladActions.payload as Pair<PoiBundlePaginationBatch, SearchQueryEntity>).second
                val query = searchQuery.query
                state = state.copy(searchLatestQuery = query, isQueryLoading = false)
                notifyChange()
            }
            "ACTION_NAVIGATION_ROUTES_ERROR" -> {
                // No state changes here; the case only notifies with code 5.
                notifyChange(5)
            }

            "ACTION_SEARCH_TAB_RECEIVED_ERROR" -> {
                // Only the result state changes; the cached tab results and the loading flag are
                // kept.
                state = state.copy(resultState = ResultState.TabError)
                notifyChange(30)
            }

            "ACTION_SEARCH_TAB_RECEIVED" -> {
                // The payload pairs a tab key with that tab's results; withMapEntry puts them
                // under that key, and the tab becomes the selected one.
                val (key, tabResult) = baladActions.payload as Pair<String, SearchTabResult>

                val results = tabResult.results

                val tabResults = state.searchTabResults.withMapEntry(key, results)

                state = state.copy(
                    searchTabResults = tabResults,
                    resultState = ResultState.TabSelected(key),
                    isQueryLoading = false
                )
                notifyChange(29)
            }

            "ACTION_SEARCH_TAB_CLICK_CONTRIBUTE" -> {
                val key = baladActions.payload as String

                // A tab with no cached results, either a missing key or an empty list, only sets
                // loading and notifies 26 without switching tabs. A cached tab is selected at once
                // and notifies 29, the same code as a received tab.
                if (state.searchTabResults[key].isNullOrEmpty()) {
                    state = state.copy(isQueryLoading = true)
                    notifyChange(26)
                } else {
                    state = state.copy(
                        resultState = ResultState.TabSelected(key),
                        isQueryLoading = false
                    )
                    notifyChange(29)
                }
            }

            "ACTION_SEARCH_TAB_CLICK_SEARCH" -> {
                // The search tab is selected under the fixed key "search", and loading is not
                // touched.
                state = state.copy(
                    resultState = ResultState.TabSelected("search")
                )
                notifyChange(24)
            }

            "ACTION_SEARCH_SUBMIT_CLICKED" -> {
                state = state.copy(isQueryLoading = false)
                notifyChange()
            }

            "ACTION_SEARCH_SUBMIT_EXACT_SUCCESS" -> {
                val exactResult = baladActions.payload as SearchResultEntity
                // The exact match is exposed through selectedResult; nothing else in the state
                // changes.
                state = state.copy(exactSubmitResult = exactResult)
                notifyChange(31)
            }

            "ACTION_SEARCH_SUBMIT_ERROR" -> {
                // Submit failure records the error and ends loading, but leaves the current
                // results in place.
                state = state.copy(
                    errorException = baladActions.payload as BaladException,
                    isQueryLoading = false
                )
                notifyChange(12)
            }

            "ACTION_NAVIGATION_ROUTES_RESULT" -> {
                // Routes arriving while a navigation state is stacked clear search, unless the top
                // is a geometry or bundle discovery result, in which case search state is kept.
                // With an empty stack nothing happens.
                if (
                    !appNavigationStore.isEmpty() &&
                    appNavigationStore.peekState().state != AppState.DiscoverGeometryResult &&
                    appNavigationStore.peekState().state != AppState.DiscoverBundleResult
                ) {
                    resetSearchState()
                    notifyChange()
                }
            }

            "ACTION_SEARCH_ORIGIN_OPEN" -> {
                // Same sequence as the destination and favorite-place cases: reset, force tab
                // idle, then notify.
                resetSearchState()
                state = state.copy(
                    resultState = ResultState.TabIdle
                )
                notifyChange()
            }

            "ACTION_SEARCH_TO_ADD_FAVORITE_PLACE" -> {
                resetSearchState()
                state = state.copy(
                    resultState = ResultState.TabIdle
                )
                notifyChange()
            }
        }
    }

    /**
     * Reads the trends title, so it is null until trends arrive and again after a trends error.
     */
    override val queryHint: String?
        get() = state.trendsTitle

    override val isLoading: Boolean
        get() = state.isQueryLoading

    override val error: BaladException?
        get() = state.errorException

    override val query: String
        get() = state.searchLatestQuery

    override val suggestions: List<SearchResultEntity>
        get() = state.searchResultEntities

    override val tabResultsMap: Map<String, List<SearchResultEntity>>
        get() = state.searchTabResults

    override val tabState: ResultState?
        get() = state.resultState

    /**
     * Returns the current session id, not an earlier query.
     */
    override val previousQuery: String?
        get() = state.searchSession

    override val selectedResult: SearchResultEntity?
        get() = state.exactSubmitResult

    /**
     * Exposes the tabs map from the last accepted list result; it is null after a reset or an
     * applied list error.
     */
    override val searchParams: Map<String, String>?
        get() = state.tabs

    /**
     * Reflects the trends request, not the query request.
     */
    override val searchStatus: RequestState?
        get() = state.trendsRequestState

    override val trends: List<TrendResultEntity>
        get() = state.trendsEntities

    override val bundleShortcuts: List<BundleShortcutEntity>
        get() = state.searchNotFoundBundleItems.orEmpty()

    /**
     * Returns the quick-access items; the query results are exposed through suggestions instead.
     */
    override val searchResults: List<SearchResultEntity>
        get() = state.quickAccessEntities

}
