package ir.obredex.domain.entity.airpollution

import com.google.gson.annotations.SerializedName

/**
 * The air pollution layer's data. The server says how many minutes it stays valid; expiresAt is
 * the moment (in milliseconds) that makes, set when it is received.
 */
data class AirPollutionEntity(
    @Transient
    val expiresAt: Long = 0L,
    @SerializedName("expiration_minutes")
    val expirationMinutes: Long,
    @SerializedName("bounding_boxes")
    val pollutionBoundingBoxes: List<AirPollutionBoundingBoxEntity?> = emptyList()
)

/**
 * True when there is no data, or it is too old to show.
 */
fun AirPollutionEntity?.isNullOrExpired(): Boolean =
    this == null || System.currentTimeMillis() >= expiresAt
