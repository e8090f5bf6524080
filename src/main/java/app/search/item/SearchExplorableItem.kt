/*
 * Exposes selected fields of an explorable entity as read-only search result properties; each read
 * goes to the entity, and equality depends on the entity alone.
 */
package app.search.item

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity

data class SearchExplorableItem(val searchExplorableEntity: SearchExplorableEntity) :
    SearchResultItem() {
    override val viewType: String get() = searchExplorableEntity.viewType
    val badgeIcon: String get() = searchExplorableEntity.badgeIcon
    val centerPoint: LatLngEntity get() = searchExplorableEntity.centerPoint
    val distance: String get() = searchExplorableEntity.distance
    val exploreId: String get() = searchExplorableEntity.exploreId
    val icon: String get() = searchExplorableEntity.icon
    val formattedMainText: String get() = searchExplorableEntity.formattedMainText
    val formattedSubText: String get() = searchExplorableEntity.formattedSubText
}
