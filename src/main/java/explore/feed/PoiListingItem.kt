/*
 * Wraps a Poi listing entry and turns it into rows for a nested list.
 */
package explore.feed

import J7.PoiListItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class PoiListingItem(
    val entity: ExploreFeedHolderEntity.PoiListing
) : ExploreFeedItem() {

    /**
     * Maps each Poi to PoiListItem.Poi in the same order, then appends ShowMoreRow when hasMore is
     * set. For example, three Pois with hasMore give four rows, but an empty list gives none.
     */
    fun buildItems(): List<PoiListItem> {
        val itemList = entity
            .poiList
            .map {
                PoiListItem.Poi(it)
            }
        val result = ArrayList<PoiListItem>()
        result.addAll(itemList)
        // The show-more row only follows a non-empty list
        if (result.size > 0 && entity.hasMore) {
            result.add(PoiListItem.ShowMoreRow)
        }
        return result
    }
}
