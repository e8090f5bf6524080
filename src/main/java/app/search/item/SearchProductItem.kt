/*
 * Wraps a product search result; every property forwards to the entity on each read.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchProductEntity

data class SearchProductItem(val searchProductEntity: SearchProductEntity) : SearchResultItem() {
    /**
     * Location, distance, POI name and token come from the entity's contributePoiIndo, the rest
     * from the product itself; most types are inferred from the entity.
     */
    val centerPoint get() = searchProductEntity.contributePoiIndo.centerPoint

    val description get() = searchProductEntity.description

    val distance get() = searchProductEntity.contributePoiIndo.distance

    val id get() = searchProductEntity.id

    val name get() = searchProductEntity.name

    val poiName: String get() = searchProductEntity.contributePoiIndo.poiName

    val poiToken get() = searchProductEntity.contributePoiIndo.poiToken

    val price get() = searchProductEntity.price

    val thumbnail get() = searchProductEntity.thumbnail

    val type get() = searchProductEntity.type

    override val viewType: String
        get() = searchProductEntity.viewType
}
