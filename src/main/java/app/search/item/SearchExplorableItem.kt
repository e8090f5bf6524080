package app.search.item

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity

/**
 * When the entity comes from SearchCityExactItem.toSearchExplorableEntity, getExploreId() returns
 * an empty string. Callers cannot rely on it being set.
 */
data class SearchExplorableItem(val searchExplorableEntity: SearchExplorableEntity) :
    SearchResultItem() {
    override val viewType: String get() = searchExplorableEntity.viewType
    fun getBadgeIcon(): String = searchExplorableEntity.badgeIcon
    fun getCenterPoint(): LatLngEntity = searchExplorableEntity.centerPoint
    fun getDistance(): String = searchExplorableEntity.distance
    fun getExploreId(): String = searchExplorableEntity.exploreId
    fun getIcon(): String = searchExplorableEntity.icon
    fun getFormattedMainText(): String = searchExplorableEntity.formattedMainText
    fun getFormattedSubText(): String = searchExplorableEntity.formattedSubText
}
