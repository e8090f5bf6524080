package app.search.action

import app.dynamite.DynamiteActionItem
import app.search.item.QueryItem
import app.search.item.SearchAdvertBannerItem
import app.search.item.SearchAlertItem
import app.search.item.SearchBundleExactItem
import app.search.item.SearchBundleItem
import app.search.item.SearchCityExactItem
import app.search.item.SearchItem
import app.search.item.SearchNeighborExactItem
import app.search.item.SearchPassageExactItem
import app.search.item.SearchPoiExactItem
import app.search.item.SearchProductItem
import app.search.item.SearchQaItem
import app.search.item.SearchQuickAccessExplorableItem
import app.search.item.SearchQuickAccessGeomItem
import app.search.item.SearchQuickAccessPoiItem
import app.search.item.SearchResultItem
import app.search.item.SearchSubmitQueryViewItem
import app.search.item.SearchTrendingItem
import app.search.item.TrendPoiItem
import badge.InlineIcon
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SuggestedSearchType

interface SearchActionListener {
    /**
     * Overriding this also covers quick-access taps, because the default onQuickAccessClick
     * forwards here; leaving it unimplemented makes both throw.
     */
    fun onSearchItemClick(searchItem: SearchResultItem): Unit = TODO()

    fun onSearchResultsClick(item: SearchSubmitQueryViewItem): Unit = TODO()

    fun onSuggestionClick(id: String, suggestion: SuggestedSearchType): Unit = TODO()

    fun onClearHistory(): Unit = TODO()

    fun onNewSearch(): Unit = TODO()

    fun onSearchItemLongClick(item: TrendPoiItem): Unit = TODO()

    fun onTrendingClick(searchItem: SearchTrendingItem): Unit = TODO()

    fun onPoiClick(item: SearchProductItem, poi: PoiEntity.Preview): Unit = TODO()

    fun onPoiItemLongClick(item: SearchQaItem, poi: PoiEntity.Preview): Unit = TODO()

    fun onBundleClick(bundleItem: SearchBundleItem): Unit = TODO()

    fun onRetry(): Unit = TODO()

    fun onSearchAlertDismissed(searchAlertItem: SearchAlertItem): Unit = TODO()

    fun onSearchAlertAction(searchAlertItem: SearchAlertItem): Unit = TODO()

    /**
     * Receives the action item together with the search id and the row it sits on, so one handler
     * can serve actions from any result row.
     */
    fun onSearchItemActionClick(
        searchId: String,
        actionItem: DynamiteActionItem,
        item: SearchResultItem
    ): Unit = TODO()

    fun onInlineIconClick(inlineIcon: InlineIcon, item: SearchResultItem): Unit = TODO()

    /**
     * Counterpart of onSearchItemActionClick for advert banner rows; it has its own default, so
     * overriding the former does not cover it.
     */
    fun onPoiActionClick(searchId: String, actionItem: DynamiteActionItem, item: SearchAdvertBannerItem): Unit = TODO()

    fun onHeaderClick(searchItem: SearchPassageExactItem): Unit = TODO()

    fun onSearchHeaderClick(searchItem: SearchBundleExactItem): Unit = TODO()

    /**
     * The when has no else branch, so it compiles only while its three cases cover every subtype
     * of SearchItem; a new subtype needs a branch here.
     */
    fun onQuickAccessClick(quickAccessItem: SearchItem): Unit = onSearchItemClick(
        // A quick-access entry is handled as the search result that it wraps.
        when (quickAccessItem) {
            is SearchQuickAccessPoiItem -> quickAccessItem.searchItem
            is SearchQuickAccessGeomItem -> quickAccessItem.searchItem
            is SearchQuickAccessExplorableItem -> quickAccessItem.searchItem
        }
    )

    fun onInnerPoiClick(searchInnerPoiItemEntity: SearchInnerPoiItemEntity): Unit = TODO()

    fun onMoreResultsClick(): Unit = TODO()

    fun onSuggestionItemClick(item: SearchNeighborExactItem): Unit = TODO()
    /**
     * Like the rest, these have no working default; a list that supports removal, deletion or
     * taps on query rows must override them or the gesture throws.
     */
    fun onSearchItemRemoved(item: SearchPoiExactItem): Unit = TODO()
    fun onItemDeleted(item: SearchCityExactItem): Unit = TODO()
    fun onQueryClick(searchItem: QueryItem): Unit = TODO()

    /**
     * Also throws by default; a host that can be dismissed must override it.
     */
    fun onDismiss(): Unit = TODO()
}
