package app.search.item

import app.dynamite.DynamiteActionItem
import app.dynamite.DynamiteActionItemMapper
import app.mapui.pointToEntity
import app.theme.LabelViews
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

data class SearchAdvertBannerItem(
    val entity: SearchAdvertBannerEntity
) : SearchResultItem() {

    /**
     * Computed once at construction. This works above searchAdvertProperties because that property
     * has no backing field and reads the constructor's entity.
     */
    val aspectRatio: Float? = LabelViews.computeRatio(
        searchAdvertProperties.imageWidth,
        searchAdvertProperties.imageHeight
    )

    override val viewType: String get() = entity.viewType

    val searchAdvertProperties: SearchAdvertProperties
        get() = entity.searchAdvertProperties

    /**
     * Null when the entity has no clickAction. The route point is built from the action's point
     * with an empty name.
     */
    val clickAction: DynamiteActionItem?
        get() {
            return entity.searchAdvertProperties.clickAction?.let { clickActionEntity ->
              return  DynamiteActionItemMapper.toActionItem(clickActionEntity) {
                  val geoPoint = it.point
                  val destinationPoint = geoPoint.pointToEntity()
                  RoutingPointEntity.GeoPoint(destinationPoint, "") }
            }
        }

    fun getId(): String {
        return entity.id
    }
}
