/*
 * Wraps a POI search result for the result list, each property forwarding to the entity on every
 * read.
 */
package app.search.item

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchPoiEntity

/**
 * As a data class, equality and hashing depend only on searchPoiEntity, so two items over equal
 * entities compare equal.
 */
data class SearchPoiItem(val searchPoiEntity: SearchPoiEntity) : SearchResultItem() {
    val badgeIcon: String
        get() = searchPoiEntity.badgeIcon

    val centerPoint: LatLngEntity
        get() = searchPoiEntity.centerPoint

    val distance: String
        get() = searchPoiEntity.distance

    val extraInfoText: String
        get() = searchPoiEntity.extraInfoText

    val icon: String
        get() = searchPoiEntity.icon

    val id: String
        get() = searchPoiEntity.id

    val formattedMainText: String
        get() = searchPoiEntity.formattedMainText

    /**
     * Type is inferred from the entity, as for secondStageId below.
     */
    val poiToken
        get() = searchPoiEntity.poiToken

    val secondStageId
        get() = searchPoiEntity.secondStageId

    val entity: SearchPoiEntity
        get() = searchPoiEntity

    val formattedSubText: String
        get() = searchPoiEntity.formattedSubText

    val thumbnail: String
        get() = searchPoiEntity.thumbnail

    override val viewType: String
        get() = searchPoiEntity.viewType
}
