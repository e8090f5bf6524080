/*
 * Collects search state in one immutable value: query results, quick access entries, per-tab
 * results, trends, favorite previews, the latest query and session, errors, and request and
 * loading states.
 */
package app.store

import app.store2.SearchContract
import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.TrendResultEntity

/**
 * Lists and maps default to empty and searchLatestQuery to an empty string, so a fresh state needs
 * no null checks there; tabs, errors, resultState and the other optional data start null, and
 * trendsRequestState starts at NONE.
 */
data class SearchStoreState(
    val searchResultEntities: List<SearchResultEntity> = emptyList(),
    val quickAccessEntities: List<SearchResultEntity> = emptyList(),
    val searchTabResults: Map<String, List<SearchResultEntity>> = emptyMap(),
    val tabs: Map<String, String>? = null,
    val trendsEntities: List<TrendResultEntity> = emptyList(),
    val trendsTitle: String? = null,
    val searchFavoritePreviewList: SearchFavoritePreviewDataEntity? = null,
    val favoritePreviewDataEntity: FavoritePreviewDataEntity? = null,
    val searchLatestQuery: String = "",
    val errorException: BaladException? = null,
    val trendsErrorException: BaladException? = null,
    val resultState: SearchContract.ResultState? = null,
    val trendsRequestState: SearchContract.RequestState = SearchContract.RequestState.NONE,
    val isQueryLoading: Boolean = false,
    val searchSession: String? = null,
    val searchNotFoundBundleItems: List<BundleShortcutEntity>? = null,
    val exactSubmitResult: SearchResultEntity? = null,
)
