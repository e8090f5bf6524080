package app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A change waiting to be sent to the server: the action (such as "ADD_CATEGORY" or
 * "REMOVE_LOCATION") and the id of the category or place it applies to.
 */
@Entity(tableName = "saved_place_sync_table", primaryKeys = ["command_type", "object_id"])
data class SavedPlaceSyncWithRowId(
    @ColumnInfo(name = "command_type")
    val action: String,
    @ColumnInfo(name = "object_id")
    val rowId: String,
    @ColumnInfo(name = "sync_pending")
    val syncPending: Boolean = false,
)
