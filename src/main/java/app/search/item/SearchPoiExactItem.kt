/*
 * Presents an exact-match POI search result to the UI, with plain and advert variants sharing one
 * set of getters that read the wrapped entity on each access. Badges are the exception and are
 * mapped once at construction. The POI and the action buttons are rebuilt from the entity on every
 * read.
 */
package app.search.item

import badge.InlineIcon
import app.dynamite.DynamiteActionButtonItem
import app.dynamite.toActionButtonItems
import app.mapper.toBadgeModel
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

sealed class SearchPoiExactItem(val searchPoiExactEntity: SearchPoiExactEntity) : SearchResultItem() {

    data class SimpleItem(private val exactEntity: SearchPoiExactEntity):
        SearchPoiExactItem(searchPoiExactEntity = exactEntity)

    /**
     * Only this variant exposes advert properties; both variants hold the same entity.
     */
    data class AdvertItem(private val exactEntity: SearchPoiExactEntity):
        SearchPoiExactItem(searchPoiExactEntity = exactEntity) {

        val advertProperties: SearchAdvertProperties?
            get() = exactEntity.advertProperties
    }

    val formattedMainText: String
        get() = searchPoiExactEntity.formattedMainText

    val formattedSubText: String
        get() = searchPoiExactEntity.formattedSubText

    val poiToken
        get() = searchPoiExactEntity.poiToken

    val entity: SearchPoiExactEntity
        get() = searchPoiExactEntity

    val poi get() = searchPoiExactEntity.toSearchPoiEntity().toPoi()

    val icon: String
        get() = searchPoiExactEntity.icon

    val distance: String
        get() = searchPoiExactEntity.distance

    val id: String
        get() = searchPoiExactEntity.id

    override val viewType: String
        get() = searchPoiExactEntity.viewType

    val images: List<String>
        get() = searchPoiExactEntity.images

    /**
     * Computed once at construction, unlike the getters around it; stays null when the entity has
     * no badges.
     */
    val badges: List<InlineIcon>? = searchPoiExactEntity.poiBadges?.map { it.toBadgeModel() }

    val actionButtons: List<DynamiteActionButtonItem>?
        get() = searchPoiExactEntity.buttons?.toActionButtonItems {
            // Each button's routing target is this POI with its location replaced by the point
            // supplied to the lambda.
            RoutingPointEntity.Poi(
                poi = searchPoiExactEntity.toSearchPoiEntity().toPoi().copy(
                    location = it.point
                )
            )
        }
}
