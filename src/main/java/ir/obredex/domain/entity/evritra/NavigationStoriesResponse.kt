package ir.obredex.domain.entity.evritra

import com.google.gson.annotations.SerializedName

/**
 * Stories to show while driving, and when they may show.
 */
data class NavigationStoriesResponse(
    @SerializedName("stories")
    val stories: List<EvriTraEntity>,
    @SerializedName("conditions")
    val conditions: Conditions?
) {
    /**
     * Stories show only at or below maxSpeedKmh; null means no limit.
     */
    data class Conditions(
        @SerializedName("max_speed_kmh")
        val maxSpeedKmh: Int?
    )
}
