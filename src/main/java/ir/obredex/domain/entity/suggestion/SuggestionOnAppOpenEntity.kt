package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity

/**
 * What to offer when the app opens, about a place at location; id names the suggestion in
 * the seen, dismissed and removed calls.
 */
sealed class SuggestionOnAppOpenEntity {
    abstract val id: String
    abstract val location: LatLngEntity

    /**
     * Save this place as a favorite.
     */
    data class Favorite(
        @SerializedName("id")
        override val id: String,
        @SerializedName("location")
        override val location: LatLngEntity
    ) : SuggestionOnAppOpenEntity()

    /**
     * Route to a likely destination; icon is 0 for home, 1 for work.
     */
    data class Destination(
        @SerializedName("id")
        override val id: String,
        @SerializedName("location")
        override val location: LatLngEntity,
        @SerializedName("destination_text")
        val destinationText: String?,
        @SerializedName("action_text")
        val actionText: String,
        @SerializedName("icon")
        val icon: Int?
    ) : SuggestionOnAppOpenEntity()

    /**
     * Save this place as home or work; a button shows only while that place isn't saved yet.
     */
    data class QuickAccess(
        @SerializedName("id")
        override val id: String,
        @SerializedName("location")
        override val location: LatLngEntity
    ) : SuggestionOnAppOpenEntity() {
        @Transient
        var homeVisible: Boolean = true

        @Transient
        var workVisible: Boolean = true
    }
}
