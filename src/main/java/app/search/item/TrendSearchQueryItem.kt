package app.search.item

import ir.obredex.domain.entity.search.TrendSearchQueryEntity

/**
 * A trending query that fills the search box when picked; the getters read from the entity.
 */
data class TrendSearchQueryItem(val trendSearchQueryEntity: TrendSearchQueryEntity) : TrendResultItem() {
    val text: String get() = trendSearchQueryEntity.text
    val query: String get() = trendSearchQueryEntity.query
}
