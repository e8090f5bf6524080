/*
 * Adapts a SearchExplorableItem to the quick-access SearchItem shape; each property is read from
 * the wrapped item on every access.
 */
package app.search.item

import ir.obredex.domain.entity.LatLngEntity

data class SearchQuickAccessExplorableItem(val searchItem: SearchExplorableItem) : SearchItem() {
    override val title: String
        get() = searchItem.badgeIcon
    override val location: LatLngEntity
        get() = searchItem.centerPoint
    override val id: String
        get() = searchItem.icon
    override val icon: String
        get() = searchItem.formattedMainText
}
