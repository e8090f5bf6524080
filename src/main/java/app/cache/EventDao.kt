/*
 * Room queries for the event table: a row count, the rows with the lowest ids first, an insert
 * that ignores conflicts, and a delete by id list.
 */
package app.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
public interface EventDao {

    @Query("SELECT COUNT(id) FROM event")
    fun count(): Long

    @Query("SELECT * FROM event ORDER BY id LIMIT :limit")
    fun queryEvents(limit: Long): List<EventModel>

    /**
     * If a row with the same data already exists, the unique index blocks the insert and the new
     * row is dropped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertEvent(inputEvent: EventModel)

    @Query("DELETE FROM event WHERE id in (:ids)")
    fun deleteByIds(ids: List<Long>): Int
}
