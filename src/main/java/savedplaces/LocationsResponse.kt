package savedplaces

import app.savedplaces.remote.SavedPlaceCategoryResponse
import com.google.gson.annotations.SerializedName

/**
 * The user's saved-place categories with their places, as the server holds them after a sync.
 */
data class LocationsResponse(
    @SerializedName("categories")
    val savedPlaces: List<SavedPlaceCategoryResponse>
)
