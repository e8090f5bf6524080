package poi.details

import ir.obredex.domain.entity.poi.PoiRecommendPackEntity

/**
 * A titled row of places recommended beside this one.
 */
data class PoiLabelItem(val section: PoiRecommendPackEntity) : PoiListItem() {
    val label: PoiRecommendPackEntity get() = section
}

typealias PoiRecommendationItem = PoiLabelItem
