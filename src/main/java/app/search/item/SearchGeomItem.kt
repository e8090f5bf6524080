/*
 * Wraps a geometry search entity as a list item. Every field is a getter that reads the wrapped
 * entity on each access, so nothing is copied and the item always shows the entity's current
 * values.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchGeomEntity

data class SearchGeomItem(val searchGeomEntity: SearchGeomEntity) : SearchResultItem() {

    /**
     * Overrides the base class's null default with the entity's own viewType.
     */
    override val viewType: String get() = searchGeomEntity.viewType
    val id get() = searchGeomEntity.id
    val distance get() = searchGeomEntity.distance
    val icon get() = searchGeomEntity.icon
    val badgeIcon get() = searchGeomEntity.badgeIcon
    val secondStageId get() = searchGeomEntity.secondStageId
    val formattedSubText get() = searchGeomEntity.formattedSubText
    val formattedMainText get() = searchGeomEntity.formattedMainText

    override fun toString(): String {
        return "SearchGeomItem(searchGeomEntity=$searchGeomEntity)"
    }
}
