package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

/**
 * Immutable state of a POI's product menu, changed through copy(): the POI token and its
 * product categories.
 */
data class ProductMenuState(
    val poiId: String? = null,
    val categories: List<PoiProductCategoryEntity>? = null,
    val error: BaladException? = null
)
