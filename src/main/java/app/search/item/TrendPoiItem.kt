/*
 * Trend result for a POI that reads its center, text and token from the wrapped entity on each
 * access.
 */
package app.search.item

import ir.obredex.domain.entity.search.TrendPoiEntity

data class TrendPoiItem(val trendPoiEntity: TrendPoiEntity) : TrendResultItem() {
    val centerPoint get() = trendPoiEntity.centerLatLong
    val text get() = trendPoiEntity.text
    val token get() = trendPoiEntity.token
}
