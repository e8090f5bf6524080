package app.search.item

import ir.obredex.domain.entity.LatLngEntity

/**
 * Each accessor reads straight from the wrapped searchItem on every call; nothing is copied or
 * cached here.
 */
data class SearchQuickAccessPoiItem(val searchItem: SearchPoiItem) : SearchItem() {

    override fun getTitle(): String {
        return searchItem.badgeIcon
    }

    override fun getLocation(): LatLngEntity {
        return searchItem.centerPoint
    }

    override fun getId(): String {
        return searchItem.icon
    }

    override fun getIcon(): String {
        return searchItem.formattedMainText
    }

}
