package ir.obredex.events.queue.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.cache.EventDao
import app.cache.EventModel

/**
 * The queue of event logs waiting to be sent; Room builds it as EventDatabase_Impl.
 */
@Database(entities = [EventModel::class], version = 1, exportSchema = false)
abstract class EventDatabase : RoomDatabase() {
    abstract fun getEventDao(): EventDao
}
