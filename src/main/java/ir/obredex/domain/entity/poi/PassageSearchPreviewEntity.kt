/*
 * Describes a street result. id and feature override SearchResultPreviewEntity's members, and
 * feature defaults to null when the JSON has none.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity

/**
 * A street in a list of results, shown with its photos and a map screenshot.
 */
data class PassageSearchPreviewEntity(
    @SerializedName("id")
    override val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("center_point")
    val centerPoint: Point,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("map_screenshot_image")
    val mapScreenshotImage: String?,
    @SerializedName("buttons")
    val buttons: List<DynamiteActionButtonEntity>?,
    @SerializedName("feature")
    override val feature: Feature? = null
) : SearchResultPreviewEntity() {
    /**
     * Builds a routing point labelled with the street name. The GeoJSON Point is read through
     * latitude() and longitude(), and these values are passed to LatLngEntity with latitude first.
     */
    fun toRoutingPointEntity(): RoutingPointEntity = RoutingPointEntity.GeoPoint(
        LatLngEntity(centerPoint.latitude(), centerPoint.longitude()), name
    )
}
