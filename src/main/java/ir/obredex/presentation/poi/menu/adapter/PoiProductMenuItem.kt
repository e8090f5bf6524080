package ir.obredex.presentation.poi.menu.adapter

import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

/**
 * A row of the product menu list: a category header or one of its products.
 */
sealed class PoiProductMenuItem {
    data class Category(val name: String) : PoiProductMenuItem()
    data class ProductItem(val product: PoiProductCategoryEntity.Product) : PoiProductMenuItem()
}
