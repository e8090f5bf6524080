/*
 * Presents an exact city match as a search result by forwarding the entity's fields through getter
 * functions. Action buttons are mapped on each call into button items whose routing targets carry
 * the city's main text as their name. The item can also be turned into an explorable entity built
 * from its texts, icons, distance, id, geometry and center.
 */
package app.search.item

import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionButtonMapper
import app.mapui.pointToEntity
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity

data class SearchCityExactItem(
    val searchExactEntity: SearchCityExactEntity
) : SearchResultItem() {
    override val viewType: String get() {
        return searchExactEntity.viewType
    }

    fun getId(): String {
        return searchExactEntity.id
    }

    fun getMainText(): String {
        return searchExactEntity.mainText
    }

    fun getFormattedMainText(): String {
        return searchExactEntity.formattedMainText
    }

    fun getSubText(): String {
        return searchExactEntity.subText
    }

    fun getFormattedSubText(): String {
        return searchExactEntity.formattedSubText
    }

    fun getIcon(): String {
        return searchExactEntity.icon
    }

    fun getImages(): List<String> {
        return searchExactEntity.images
    }

    fun getBadgeIcon(): String {
        return searchExactEntity.badgeIcon
    }

    fun getCenterPoint(): LatLngEntity {
        return searchExactEntity.centerPoint
    }

    fun getGeometry(): Geometry {
        return searchExactEntity.geometry
    }

    fun getDistance(): String {
        return searchExactEntity.distance
    }

    /**
     * Returns null when the entity has no buttons; otherwise each button's action point becomes a
     * geo routing point named after getMainText.
     */
    fun getButtons(): List<DynamiteActionButtonItem>? {
        return searchExactEntity.buttons?.let {
            DynamiteActionButtonMapper.toActionButtonItems(it) {
                    actionPoint ->
                val geoPoint = actionPoint.point
                val destinationPoint = geoPoint.pointToEntity()
                RoutingPointEntity.GeoPoint(destinationPoint,getMainText())
            }
        }
    }

    /**
     * The center is flattened longitude first, so latitude 35.7 and longitude 51.4 give
     * listOf(51.4, 35.7); exploreId is set empty, and images and buttons are not passed on.
     */
    fun toSearchExplorableEntity(): SearchExplorableEntity {
        return SearchExplorableEntity(
            viewType = viewType,
            mainText = getMainText(),
            formattedMainText = getFormattedMainText(),
            subText = getSubText(),
            formattedSubText = getFormattedSubText(),
            icon = getIcon(),
            badgeIcon = getBadgeIcon(),
            distance = getDistance(),
            exploreId = "",
            id = getId(),
            geometry = getGeometry(),
            centerPointCoordinates = listOf(getCenterPoint().longitude, getCenterPoint().latitude)
        )
    }
}
