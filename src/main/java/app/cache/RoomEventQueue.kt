/*
 * Stores events in a Room table as JSON text and returns them oldest first. insert serializes each
 * event with its toJson. takeEvents reads rows in id order, parses them with Gson and copies the
 * row id onto each event. deleteEvents and removeOldest then use those ids to remove the rows. The
 * companion keeps one queue per name.
 */
package app.cache

import android.content.Context
import androidx.room.Room
import app.eventlog2.EventStore
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import ir.obredex.domain.entity.event.EventLogEntity
import ir.obredex.events.queue.database.EventDatabase

/**
 * Provides a persistent queue of events backed by a Room database
 */
public class RoomEventQueue(
    context: Context,
    name: String,
    isInMemory: Boolean,
    private val gson: Gson
) : EventStore(name) {

    /**
     * An in-memory database keeps its rows only while it is open; otherwise the rows persist in a
     * database file called name.
     */
    private val database: EventDatabase =
        if (isInMemory) {
            Room.inMemoryDatabaseBuilder(context, EventDatabase::class.java).build()
        } else {
            Room
                .databaseBuilder(context, EventDatabase::class.java, name).build()
        }

    private val dao: EventDao = database.getEventDao()

    override fun count(): Long {
        return dao.count()
    }

    override fun deleteEvents(events: List<EventLogEntity>): Int {
        return dao.deleteByIds(events.map { it.id })
    }

    override fun removeOldest(): Int {
        return deleteEvents(takeEvents(1))
    }

    override fun insert(event: EventLogEntity) {
        val eventModel = EventModel(event.toJson())
        dao.insertEvent(eventModel)
    }

    override fun takeEvents(count: Long): List<EventLogEntity> {
        return dao.queryEvents(count).map {
            // The row id is copied after parsing so that deleteEvents removes exactly the rows
            // this call returned.
            gson.fromJson(it.data, EventLogEntity::class.java).apply { id = it.id }
        }
    }

    companion object {

        private val INSTANCES: MutableMap<String, EventStore> = ConcurrentHashMap()

        /**
         * Returns an existing instance of [EventStore] for a given [name] or creates a new
         * instance and returns it
         */
        fun getOrCreate(
            context: Context,
            name: String,
            isInMemory: Boolean,
            gson: Gson
        ): EventStore {
            // The first read takes no lock. The synchronized getOrPut makes sure that concurrent
            // first calls for one name build a single queue. Once that queue exists, every
            // argument except name is ignored.
            val instance = INSTANCES[name]
            if (instance != null) return instance
            return synchronized(this) {
                INSTANCES.getOrPut(name) {
                    RoomEventQueue(
                        context,
                        name,
                        isInMemory,
                        gson
                    )
                }
            }
        }
    }
}
