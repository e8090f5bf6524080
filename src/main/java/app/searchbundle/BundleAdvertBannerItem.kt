/*
 * Wraps an advert banner preview entity as a search list item: the row type comes from the
 * entity's view type, the height factor is computed once from the advert image size, and the click
 * action is rebuilt on every read. Because this is a data class with only the entity in its
 * constructor, equality and hashing depend on the entity alone.
 */
package app.searchbundle

import app.dynamite.DynamiteActionItem
import app.dynamite.toActionItem
import app.mapui.pointToEntity
import app.theme.LabelViews
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.AdvertBannerSearchPreviewEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

data class BundleAdvertBannerItem(
    private val entity: AdvertBannerSearchPreviewEntity
) : SearchItem("") {

    override val type: String = entity.viewType
    val advertId = entity.id
    val searchAdvertProperties: SearchAdvertProperties
        get() = entity.searchAdvertProperties
    /**
     * Computed once from the image width and height when the item is created; only this class can
     * change it later.
     */
    var viewHeightFactor: Float? = LabelViews.computeRatio(
        searchAdvertProperties.imageWidth,
        searchAdvertProperties.imageHeight
    )
        private set

    /**
     * This is null when the advert properties carry no click action. Any routing point it builds
     * is a GeoPoint from the action's point with an empty second argument.
     */
    val clickAction: DynamiteActionItem?
        get() = entity.searchAdvertProperties.clickAction?.let { clickAction ->
            clickAction.toActionItem(
                routingPointCreator = { RoutingPointEntity.GeoPoint(it.point.pointToEntity(), "") }
            )
        }
}
