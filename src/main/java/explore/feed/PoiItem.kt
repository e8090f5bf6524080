/*
 * Wraps a Poi feed entry and forwards its header and the PoiEntity.Preview it holds.
 */
package explore.feed

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.poi.PoiEntity

data class PoiItem(
    val entity: ExploreFeedHolderEntity.Poi
) : ExploreFeedItem() {
    val header get() = entity.header
    val poi: PoiEntity.Preview get() = entity.poi
}
