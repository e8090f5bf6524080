package explore.feed

import J7.ExploreListingItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class PoiListingItem(
    val entity: ExploreFeedHolderEntity.PoiListing
) : ExploreFeedItem() {

    /**
     * Builds fresh rows on every call, one per POI in order; an empty list yields no rows at all.
     */
    fun buildItems(): List<ExploreListingItem> {
        val itemList = entity
            .poiList
            .map {
                ExploreListingItem.PoiRow(it)
            }
        val result = ArrayList<ExploreListingItem>()
        result.addAll(itemList)
        // The show-more row only follows a non-empty list
        if (result.size > 0 && entity.hasMore) {
            result.add(ExploreListingItem.ShowMoreRow)
        }
        return result
    }
}
