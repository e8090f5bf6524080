/*
 * Converts trend result entities to their item wrappers, choosing the wrapper by the entity's
 * concrete type. The list form keeps order and maps each entity once, so an empty list gives an
 * empty list.
 */
package app.search.item

import ir.obredex.domain.entity.search.TrendPoiEntity
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendSearchQueryEntity
import ir.obredex.domain.entity.search.TrendSubmitQueryEntity

fun List<TrendResultEntity>.toTrendItems() = this.map {
    it.toTrendItem()
}

/**
 * This when has no else branch, so each new entity subtype needs its own case here.
 */
fun TrendResultEntity.toTrendItem() =
    when (this) {
        is TrendPoiEntity -> TrendPoiItem(this)
        is TrendSubmitQueryEntity -> TrendSubmitQueryItem(this)
        is TrendSearchQueryEntity -> TrendSearchQueryItem(this)
    }
