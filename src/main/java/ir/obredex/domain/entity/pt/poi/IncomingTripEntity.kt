package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName

/**
 * A vehicle due at the stop: its line, when it arrives and where it heads.
 */
data class IncomingTripEntity(
    @SerializedName("line_name")
    val lineName: String?,
    @SerializedName("line_color")
    val lineColor: String?,
    @SerializedName("arrive_time")
    val arriveTime: String?,
    @SerializedName("head_sign")
    val headSign: String?
)
