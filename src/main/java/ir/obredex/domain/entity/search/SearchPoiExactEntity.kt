/*
 * Holds a place matching the query exactly, read from the results JSON, with images, badges,
 * buttons and, for an advert, its properties. toSearchPoiEntity turns it into an ordinary place
 * row, so code that handles SearchPoiEntity also serves exact matches.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.PoiBadgeEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

/**
 * A place that matches the search exactly; an advert ("ad_poi") carries advertProperties.
 */
data class SearchPoiExactEntity(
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
    @SerializedName("poi_token")
    val poiToken: String,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("badges")
    val poiBadges: List<PoiBadgeEntity>? = null,
    @SerializedName("buttons")
    val buttons: List<DynamiteActionButtonEntity>? = null,
    @SerializedName("ad_properties")
    val advertProperties: SearchAdvertProperties? = null,
    @SerializedName("center_point")
    val centerPointCoordinates: List<Double>
) : SearchResultEntity() {
    /**
     * The centre as the JSON gives it, [lng, lat].
     */
    val centerPoint: LatLngEntity
        get() = LatLngEntity(centerPointCoordinates[1], centerPointCoordinates[0])

    /**
     * icon also fills badgeIcon, extraInfoText is empty, and secondStageId and innerPois are null.
     * The thumbnail is the first image: images [a, b] give a, and an empty list gives an empty
     * string. Badges, buttons and advert properties are dropped.
     */
    fun toSearchPoiEntity(): SearchPoiEntity = SearchPoiEntity(
        id, viewType, mainText, formattedMainText, subText, formattedSubText, icon, icon, distance,
        "", poiToken, null, images.firstOrNull().orEmpty(), null, centerPointCoordinates
    )
}
