package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName

/**
 * A page of the trips due at a stop. ptTimingPagination tells from where the next page starts.
 */
data class PtAllTripsEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("source_message")
    val sourceMessage: String?,
    @SerializedName("pagination")
    val ptTimingPagination: PtTimingPagination?,
    @SerializedName("incoming_trips")
    val incomingTrips: List<IncomingTripEntity>?
) {
    data class PtTimingPagination(
        @SerializedName("has_more")
        val hasMore: Boolean?,
        @SerializedName("next_date")
        val nextDate: String?,
        @SerializedName("next_time")
        val nextTime: String?,
        @SerializedName("fetch_number")
        val fetchNumber: Int?
    )
}
