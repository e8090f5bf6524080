/*
 * Room row for one event: its serialized data, which must be unique across rows, plus an id that
 * Room generates.
 */
package app.cache

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "event", indices = [Index(value = ["data"], unique = true)])
public data class EventModel(
    val data: String?
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
