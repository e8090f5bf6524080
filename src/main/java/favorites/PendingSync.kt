package favorites

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A local change to a saved place or category that the server has not seen yet: which entity, what
 * was done to it, and when, as SQLite local datetime text so that the DAO can drop entries older
 * than a day.
 */
@Entity(tableName = "pending_syncs")
data class PendingSync(
    @ColumnInfo(name = "entityId")
    val entityId: String,
    @ColumnInfo(name = "action")
    val action: String,
    @ColumnInfo(name = "time")
    val time: String = now(),
) {
    /**
     * 0 until the row is stored; each change gets its own row, so one entity may wait with several.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {
        private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

        fun favoriteAdded(id: String) = PendingSync(id, "ADD_LOCATION")
        fun favoriteUpdated(id: String) = PendingSync(id, "UPDATE_LOCATION")
        fun favoriteRemoved(id: String) = PendingSync(id, "REMOVE_LOCATION")
        fun categoryAdded(id: String) = PendingSync(id, "ADD_CATEGORY")
        fun categoryUpdated(id: String) = PendingSync(id, "UPDATE_CATEGORY")
        fun categoryRemoved(id: String) = PendingSync(id, "REMOVE_CATEGORY")
    }
}
