package savedplaces

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity

/**
 * The saved-place changes made since the last sync, in the order they were made.
 */
data class LocationsRequest(
    @SerializedName("commands")
    val commands: List<SavedPlaceSyncCommandEntity>
)
