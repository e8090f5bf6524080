/*
 * Adapts a SearchPoiItem to SearchItem by forwarding its badge icon, icon, formatted main text and
 * center point as title, id, icon and location.
 */
package app.search.item

import ir.obredex.domain.entity.LatLngEntity

data class SearchQuickAccessPoiItem(val searchItem: SearchPoiItem) : SearchItem() {

    override val title: String get() {
        return searchItem.badgeIcon
    }

    override val location: LatLngEntity get() {
        return searchItem.centerPoint
    }

    override val id: String get() {
        return searchItem.icon
    }

    override val icon: String get() {
        return searchItem.formattedMainText
    }

}
