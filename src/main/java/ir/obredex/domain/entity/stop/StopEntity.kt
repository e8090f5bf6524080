package ir.obredex.domain.entity.stop

import app.core.NavigationConfigSource
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

/**
 * A place to stop on the way, found along the route for a bundle (fuel, parking, ...).
 * offRouteDuration is how many seconds the stop adds to the trip, filled in once known.
 */
data class StopEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("geometry")
    val geometry: Point,
    @SerializedName("type")
    val type: String?,
    @SerializedName("poi_tokens")
    val poiTokens: List<String> = emptyList(),
    @SerializedName("off_route_duration")
    var offRouteDuration: Double? = null
) {
    fun isParking(config: NavigationConfigSource): Boolean = isParkingSlug(type, config)

    companion object {
        private const val PARKING_SLUG = "parking"

        /**
         * Whether stops of this bundle are parkings, which are routed to as a new destination
         * rather than added on the way.
         */
        @JvmStatic
        fun isParkingSlug(slug: String?, config: NavigationConfigSource): Boolean =
            slug == PARKING_SLUG
    }
}
