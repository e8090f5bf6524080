package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName

/**
 * Public transport at a stop: the lines crossing it and the next trips.
 */
data class PtPoiInfoEntity(
    @SerializedName("schedule_title")
    val scheduleTitle: String?,
    @SerializedName("crossing_routes_title")
    val crossingRoutesTitle: String?,
    @SerializedName("crossing_routes")
    val crossingRoutes: List<CrossingRouteEntity>?,
    @SerializedName("has_selectable_routes")
    val hasSelectableRoutes: Boolean,
    @SerializedName("incoming_trips")
    val incomingTrips: List<IncomingTripEntity>?
)
