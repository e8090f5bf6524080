/*
 * Turns search results into one quick-access list, wrapping each supported result first in its
 * search item and then in the matching quick-access adapter.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity

fun List<SearchResultEntity>.toQuickAccessListItem(): QuickAccessListItem {
    // mapNotNull keeps input order and drops results of any other subtype, so an empty or
    // unsupported-only list gives an empty QuickAccessListItem.
    return QuickAccessListItem(mapNotNull {
        when (it) {
            is SearchPoiEntity -> SearchQuickAccessPoiItem(
                searchItem = SearchPoiItem(
                    searchPoiEntity = it
                )
            )
            is SearchGeomEntity -> SearchQuickAccessGeomItem(
                searchItem = SearchGeomItem(
                    searchGeomEntity = it
                )
            )
            is SearchExplorableEntity -> SearchQuickAccessExplorableItem(
                searchItem = SearchExplorableItem(
                    searchExplorableEntity = it
                )
            )
            else -> null
        }
    })
}
