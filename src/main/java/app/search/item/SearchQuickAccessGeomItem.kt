/*
 * Adapts a SearchGeomItem to the quick-access SearchItem shape, taking location from the geometry
 * entity's center point and the other properties from the item.
 */
package app.search.item

import ir.obredex.domain.entity.LatLngEntity

data class SearchQuickAccessGeomItem(val searchItem: SearchGeomItem) : SearchItem() {
    override val title: String
        get() = searchItem.badgeIcon
    override val location: LatLngEntity
        get() = searchItem.searchGeomEntity.centerPoint
    override val id: String
        get() = searchItem.icon
    override val icon: String
        get() = searchItem.formattedMainText
}
