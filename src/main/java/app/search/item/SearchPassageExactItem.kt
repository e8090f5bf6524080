/*
 * Adapts a passage-exact search entity into a list item. Its getters read straight through to the
 * entity, and the two formatted texts are declared as non-null String.
 */
package app.search.item

import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionButtonMapper
import app.mapui.pointToEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity

data class SearchPassageExactItem(val searchExactEntity: SearchPassageExactEntity) : SearchResultItem() {

    override val viewType get() = searchExactEntity.viewType
    val id get() = searchExactEntity.id
    val distance get() = searchExactEntity.distance
    val icon get() = searchExactEntity.icon
    val mainText get() = searchExactEntity.mainText
    val images get() = searchExactEntity.images

    val formattedMainText: String get() = searchExactEntity.formattedMainText
    val formattedSubText: String get() = searchExactEntity.formattedSubText
    /**
     * Recomputed on each access. It yields null when the entity has no buttons. Otherwise the
     * mapper is given a lambda that turns each button's point into a GeoPoint named by mainText.
     */
    val buttonRoutingPoints: List<DynamiteActionButtonItem>?
        get() = searchExactEntity.buttons?.let {
            DynamiteActionButtonMapper.toActionButtonItems(it) { button ->
                RoutingPointEntity.GeoPoint(button.point.pointToEntity(), this.mainText)
            }
        }

    override fun toString(): String {
        return "SearchPassageExactItem(searchExactEntity=$searchExactEntity)"
    }
}
