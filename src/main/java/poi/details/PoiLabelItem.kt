package poi.details

import ir.obredex.domain.entity.poi.PoiRecommendEntity

/**
 * A titled row of places recommended beside this one.
 */
data class PoiLabelItem(val section: PoiRecommendEntity) : PoiListItem() {
    val label: PoiRecommendEntity get() = section
}

typealias PoiRecommendationItem = PoiLabelItem
