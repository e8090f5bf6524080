package app.search.item

import ir.obredex.domain.entity.search.TrendPoiEntity

/**
 * The getters read from trendPoiEntity on each call; no values are stored separately.
 */
data class TrendPoiItem(val trendPoiEntity: TrendPoiEntity) : TrendResultItem() {
    fun getCenterPoint() = trendPoiEntity.centerLatLong
    fun getText() = trendPoiEntity.text
    fun getToken() = trendPoiEntity.token
}
