/*
 * Fetches the product categories of one point of interest, by its String id.
 */
package app.core

import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import io.reactivex.Single

interface PoiProductRepository {
    fun fetchProductCategories(poiId: String): Single<List<PoiProductCategoryEntity>>
}
