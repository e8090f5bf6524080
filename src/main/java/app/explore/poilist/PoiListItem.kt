/*
 * Models a list row as either a point-of-interest preview or a placeholder.
 */
package app.explore.poilist

import ir.obredex.domain.entity.poi.PoiEntity

sealed class PoiListItem {
    data class Poi(val preview: PoiEntity.Preview) : PoiListItem()
    object Placeholder : PoiListItem()
}
