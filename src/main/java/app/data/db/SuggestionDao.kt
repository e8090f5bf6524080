package app.data.db

import O2.s_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.NotificationData

@Dao
abstract class SuggestionDao {
    @Insert
    abstract fun insert(notification: NotificationData): Long

    @Query("select * from suggestions")
    abstract fun getAll(): s_2<List<NotificationData>>

    /**
     * Removes every suggestion row; there is no filtered delete.
     */
    @Query("Delete from suggestions")
    abstract fun clear()

}
