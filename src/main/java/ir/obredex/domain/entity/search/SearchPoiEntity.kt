/*
 * Holds a place row read from the results JSON, with texts, icons, distance, token and optional
 * inner places. centerPoint turns the [lng, lat] pair into a LatLngEntity, and both conversions
 * start from it. toRoutingPointEntity labels it with mainText, while toPoi builds a place preview
 * keyed by poiToken and turns the centre back into a lng-first Point.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * A place found by a search.
 */
data class SearchPoiEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("main_text")
    val mainText: String,
    @SerializedName("formatted_main_text")
    val formattedMainText: String,
    @SerializedName("sub_text")
    val subText: String,
    @SerializedName("formatted_sub_text")
    val formattedSubText: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("badge_icon")
    val badgeIcon: String,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("extra_info_text")
    val extraInfoText: String,
    @SerializedName("poi_token")
    val poiToken: String,
    @SerializedName("second_stage_id")
    val secondStageId: String?,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("inner_pois")
    val innerPois: InnerPois? = null,
    @SerializedName("center_point")
    val centerPointCoordinates: List<Double>
) : SearchResultEntity() {
    /**
     * The centre as the JSON gives it, [lng, lat].
     */
    val centerPoint: LatLngEntity
        get() = LatLngEntity(centerPointCoordinates[1], centerPointCoordinates[0])

    /**
     * Only the centre and mainText go into the routing point; id and poiToken are not used here.
     */
    fun toRoutingPointEntity(): RoutingPointEntity = RoutingPointEntity.GeoPoint(centerPoint, mainText)

    /**
     * Mirrors the JSON object under inner_pois, whose places sit in a nested items array.
     */
    data class InnerPois(
        @SerializedName("items")
        val items: List<SearchInnerPoiItemEntity>
    )

    /**
     * The place as a preview, to open its page or route to it.
     */
    fun toPoi(): PoiEntity.Preview = PoiEntity.Preview(
        id = poiToken,
        name = mainText,
        address = subText,
        location = Point.fromLngLat(centerPoint.longitude, centerPoint.latitude)
    )
}
