package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity

/**
 * A neighbourhood that matches the search exactly.
 */
data class SearchExploreExactEntity(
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
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("badge_icon")
    val badgeIcon: String,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("center_point")
    val centerPointCoordinates: List<Double>,
    @SerializedName("buttons")
    val buttons: List<DynamiteActionButtonEntity>? = null
) : SearchResultEntity() {
    /**
     * The centre as the JSON gives it, [lng, lat].
     */
    val centerPoint: LatLngEntity
        get() = LatLngEntity(centerPointCoordinates[1], centerPointCoordinates[0])
}
