package app.search.item

import ir.obredex.domain.entity.search.TrendSubmitQueryEntity

/**
 * A trending query that submits a search when picked; the getters read from the entity.
 */
data class TrendSubmitQueryItem(val trendSubmitQueryEntity: TrendSubmitQueryEntity) : TrendResultItem() {
    val text: String get() = trendSubmitQueryEntity.text
    val query: String get() = trendSubmitQueryEntity.query
}
