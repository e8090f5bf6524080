/*
 * Gson reads a result-list place from JSON by these serialized names. The class joins the
 * SearchResultPreviewEntity hierarchy by overriding id and feature, and HasPoiBadgeCollection
 * through poiBadges. searchAdvertProperties defaults to null, so a result without "ad_properties"
 * carries none. toRoutingPointEntity turns the place into a routing endpoint from the feature's
 * geometry and its name.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

/**
 * A place in a list of results. feature holds its location; open is null when its hours are
 * unknown. An advert ("ad_poi") also carries searchAdvertProperties.
 */
data class PoiSearchPreviewEntity(
    @SerializedName("id")
    override val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("feature")
    override val feature: Feature,
    @SerializedName("category")
    val category: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("open")
    val open: Boolean?,
    @SerializedName("open_status")
    val openStatus: String?,
    @SerializedName("review_rate")
    val reviewRate: Float,
    @SerializedName("review_count")
    val reviewCount: Int,
    @SerializedName("images")
    val images: List<ImageEntity>?,
    @SerializedName("working_hours")
    val workingHours: WorkingHours?,
    @SerializedName("traits")
    val traits: List<PoiTraitEntity>?,
    @SerializedName("price_range")
    val priceRange: PriceRange?,
    @SerializedName("buttons")
    val buttons: List<DynamiteActionButtonEntity>?,
    @SerializedName("badges")
    override val poiBadges: List<PoiBadgeEntity>?,
    @SerializedName("ad_properties")
    val searchAdvertProperties: SearchAdvertProperties? = null
) : SearchResultPreviewEntity(), HasPoiBadgeCollection {
    /**
     * The place's point, named after the place. The feature must be a point.
     */
    fun toRoutingPointEntity(): RoutingPointEntity {
        // The cast throws when the geometry is not a Point, and a null geometry also fails the
        // cast.
        val point = feature.geometry() as Point
        // GeoJSON points hold longitude first, so each coordinate is read by name and latitude is
        // passed first; a point [51.4, 35.7] becomes latitude 35.7, longitude 51.4.
        return RoutingPointEntity.GeoPoint(LatLngEntity(point.latitude(), point.longitude()), name)
    }
}
