/*
 * Rows of a POI list: a POI preview, or the single show-more row.
 */
package J7

import ir.obredex.domain.entity.poi.PoiEntity

sealed class PoiListItem {

    data class Poi(
        val poiEntity: PoiEntity.Preview
    ) : PoiListItem()

    object ShowMoreRow : PoiListItem()
}
