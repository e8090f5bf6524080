package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

/**
 * A change to the saved places made offline, sent to the server on the next sync. action names
 * the change as the server knows it.
 */
sealed class SavedPlaceSyncCommandEntity(
    @SerializedName("action")
    val action: String
)

data class AddCategorySyncCommandEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("is_public")
    val isPublic: Boolean,
    @SerializedName("is_editable")
    val isEditable: Boolean
) : SavedPlaceSyncCommandEntity("ADD_CATEGORY")

data class EditCategorySyncCommandEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("is_public")
    val isPublic: Boolean,
    @SerializedName("is_editable")
    val isEditable: Boolean
) : SavedPlaceSyncCommandEntity("EDIT_CATEGORY")

data class RemoveCategorySyncCommandEntity(
    @SerializedName("id")
    val id: String
) : SavedPlaceSyncCommandEntity("REMOVE_CATEGORY")

/**
 * location is [lat, lng]; a place not in a list is sent without categoryId.
 */
data class AddSavedPlaceSyncCommandEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("location")
    val location: List<Double>,
    @SerializedName("token")
    val token: String?,
    @SerializedName("category_id")
    val categoryId: String?
) : SavedPlaceSyncCommandEntity("ADD_LOCATION")

data class EditSavedPlaceSyncCommandEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("category_id")
    val categoryId: String?
) : SavedPlaceSyncCommandEntity("EDIT_LOCATION")

data class RemoveSavedPlaceSyncCommandEntity(
    @SerializedName("id")
    val id: String
) : SavedPlaceSyncCommandEntity("REMOVE_LOCATION")
