/*
 * Keeps NotificationData rows in the suggestions table: insert returns the new rowid, getAll emits
 * every row once and clear deletes them all.
 */
package app.data.db

import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.NotificationData

@Dao
abstract class SuggestionDao {
    @Insert
    abstract fun insert(notification: NotificationData): Long

    @Query("select * from suggestions")
    abstract fun getAll(): Single<List<NotificationData>>

    @Query("Delete from suggestions")
    abstract fun clear()

}
