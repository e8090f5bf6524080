package app.core

import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import O2.s_2

interface PoiProductRepository {
    /**
     * Returns the product categories for a single poiId.
     */
    fun fetchProductCategories(poiId: String): s_2<List<PoiProductCategoryEntity>>
}
