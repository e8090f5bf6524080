/*
 * Holds an explorable region read from the results JSON. Its centre is derived from the [lng, lat]
 * pair on each read. That centre feeds both conversions: a routing point named by mainText, and
 * map geometry data with the region's shape, texts and distance.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity

/**
 * A region that can be explored, found by a search.
 */
data class SearchExplorableEntity(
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
    @SerializedName("explore_id")
    val exploreId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("center_point")
    val centerPointCoordinates: List<Double>
) : SearchResultEntity() {
    /**
     * The centre as the JSON gives it, [lng, lat].
     */
    val centerPoint: LatLngEntity
        get() = LatLngEntity(centerPointCoordinates[1], centerPointCoordinates[0])

    /**
     * Example: center_point [51.4, 35.7] gives latitude 35.7 and longitude 51.4. With fewer than
     * two values, centerPoint throws.
     */
    fun toRoutingPointEntity(): RoutingPointEntity = RoutingPointEntity.GeoPoint(centerPoint, mainText)

    /**
     * mainText becomes the title and subText the address. id and exploreId are not carried over.
     */
    fun toDiscoverGeometryDataEntity(): DiscoverGeometryDataEntity =
        DiscoverGeometryDataEntity(mainText, subText, geometry, centerPoint, distance)
}
