package ir.obredex.domain.entity.livelocation

import com.google.gson.annotations.SerializedName

/**
 * Starts sharing the live location for duration minutes.
 */
data class CreateLiveLocationRequestEntity(
    @SerializedName("duration")
    val duration: Int
)
