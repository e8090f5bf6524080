package ir.obredex.domain.entity.livelocation

import com.google.gson.annotations.SerializedName

/**
 * The user's latest position, sent to the shared link.
 */
data class LiveLocationUpdateLinkRequestEntity(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
