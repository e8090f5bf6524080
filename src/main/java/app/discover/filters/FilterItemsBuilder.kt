/*
 * Turns domain filters into the tab-bar list: a search-all entry first, then one entry per shown
 * filter in input order.
 */
package app.discover.filters

import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType

fun List<FilterEntity>.toFilterListItems(filtersTitle: String): List<FilterListItem> {
    val filters = this
    // Counts selected choices across all filters. For example, a filter with two selected choices
    // and another with one give 3, so the title "Filters" becomes "Filters (3)" and the entry is
    // enabled.
    val selectedFiltersCount = filters.fold(0) { acc, filterEntity ->
        acc + filterEntity.choices.asSequence().map {
            if (it.isSelected) 1 else 0
        }.sum()
    }
    val moreTitle = if (selectedFiltersCount > 0) "$filtersTitle ($selectedFiltersCount)"
    else filtersTitle

    return mutableListOf<FilterListItem>().apply {
        val searchAllItem = FilterListItem.SearchAllItem(
            textFilter2 = moreTitle,
            enableFilter = selectedFiltersCount > 0
        )
        add(searchAllItem)

        filters.filter {
            // A filter is shown when it is always visible on the tab, or when it is visible only
            // while enabled and is currently enabled.
            it.isVisibleOnTab || (it.visibleOnTabInEnable && it.isEnable)
        }.mapNotNull {
            when (it.type) {
                FilterType.SINGLE_CHOICE, FilterType.MULTI_CHOICE ->
                    FilterListItem.IconicFilterItem(
                        filterId2 = it.id,
                        textFilter3 = if (it.isEnable) it.stringOfSelectedChoice else it.tabTitle,
                        enableFilter = it.isEnable
                    )
                FilterType.TOGGLE ->
                    FilterListItem.SimpleFilterItem(
                        filterId3 = it.id,
                        textFilter4 = it.choices.first().tabTitle,
                        enableFilter = it.isEnable
                    )
                // Dropped by mapNotNull, so these filters never reach the tab bar.
                FilterType.FEATURED_MULTI_CHOICE -> null
            }
        }.run {
            addAll(this)
        }
    }
}
