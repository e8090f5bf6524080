/*
 * Adapts an explore-exact search entity into a list item. Plain getters read straight through to
 * the entity. Action buttons are mapped into routing buttons on demand, and toExplorable rebuilds
 * the same data as a SearchExplorableEntity.
 */
package app.search.item

import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionButtonMapper
import app.mapui.pointToEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity

data class SearchNeighborExactItem(val searchExactEntity: SearchExploreExactEntity) : SearchResultItem() {

    override val viewType: String get() = searchExactEntity.viewType
    val id get() = searchExactEntity.id
    val geometry get() = searchExactEntity.geometry
    val distance get() = searchExactEntity.distance
    val icon get() = searchExactEntity.icon
    val badgeIcon get() = searchExactEntity.badgeIcon
    val formattedSubText get() = searchExactEntity.formattedSubText
    val formattedMainText get() = searchExactEntity.formattedMainText
    val subText get() = searchExactEntity.subText
    val mainText get() = searchExactEntity.mainText
    val images get() = searchExactEntity.images
    /**
     * Recomputed on every read. It is null when the entity has no buttons. Otherwise the mapper
     * gets a lambda that builds a GeoPoint from a button's point, labelled with this item's
     * mainText.
     */
    val buttonRoutingPoints: List<DynamiteActionButtonItem>?
        get() = searchExactEntity.buttons?.let {
            DynamiteActionButtonMapper.toActionButtonItems(it) { button ->
                RoutingPointEntity.GeoPoint(button.point.pointToEntity(), this.mainText)
            }
        }
    val centerPoint get() = searchExactEntity.centerPoint

    /**
     * Arguments are positional, so their order must match SearchExplorableEntity's constructor
     * exactly. The center point is passed longitude first: a center at latitude 35.7, longitude
     * 51.4 becomes listOf(51.4, 35.7).
     */
    fun toExplorable(): SearchExplorableEntity {
        return SearchExplorableEntity(
            viewType,
            mainText,
            formattedMainText,
            subText,
            formattedSubText,
            icon,
            badgeIcon,
            distance,
            "",
            id,
            geometry,
            listOf(centerPoint.longitude, centerPoint.latitude)
        )
    }

    override fun toString(): String {
        return "SearchNeighborExactItem(searchExactEntity=$searchExactEntity)"
    }
}
