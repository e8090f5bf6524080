package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

/**
 * A line that passes the stop; routeId picks its shape on the map.
 */
data class CrossingRouteEntity(
    @SerializedName("route_id")
    val routeId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("shape")
    val shape: FeatureCollection? = null
)
