package ir.obredex.domain.entity.pt.turnbyturn

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.pt.PtStepType

/**
 * One leg of a public-transport route: a walk or a ride on one line. Walk legs have no steps.
 * The notification texts are shown when the leg starts and as it ends.
 */
data class PtRouteLeg(
    @SerializedName("type")
    val type: PtStepType,
    @SerializedName("steps")
    val steps: List<PtLegStep>?,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("geometry")
    val geometry: String,
    @SerializedName("notification_start")
    val notificationStart: String?,
    @SerializedName("notification_ending")
    val notificationEnding: String?
)
