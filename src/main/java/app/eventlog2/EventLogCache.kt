/*
 * Keeps a size-capped queue of event log entries on top of an event store obtained by name,
 * dropping the oldest entries once the count passes maxSize. The current count is cached in a map
 * shared by all instances, keyed by cache name, so caches with the same name share one counter.
 * The counter is seeded lazily by getSize, and inserts or deletes before that seeding leave it
 * untouched.
 */
package app.eventlog2

import android.content.Context
import app.cache.RoomEventQueue
import com.google.gson.Gson
import ir.obredex.domain.entity.event.EventLogEntity
import java.util.concurrent.ConcurrentHashMap

class EventLogCache(
    context: Context,
    private val cacheName: String,
    isPersistent: Boolean,
    private val maxSize: Long = 5000L
) {
    private val store: EventStore = RoomEventQueue.getOrCreate(context, cacheName, isPersistent, Gson())

    init {
        require(maxSize > 0) { "maxSize must be greater than 0" }
    }

    companion object {
        /**
         * Holds at most one count per cache name. computeIfPresent skips names with no entry, so
         * counts only change after getSize has seeded them from store.count().
         */
        private val sizeByName = ConcurrentHashMap<String, Long>()
    }

    private fun trimOldest() {
        val removed = store.removeOldest()
        sizeByName.computeIfPresent(cacheName) { _, current -> current - removed }
    }

    fun addEvent(event: EventLogEntity) {
        store.insert(event)
        sizeByName.computeIfPresent(cacheName) { _, current -> current + 1L }
        // With maxSize 5000 and a cached size of 5000, this insert makes 5001, so trimOldest runs
        // once and subtracts whatever count removeOldest reports.
        if (getSize() > maxSize) {
            trimOldest()
        }
    }

    fun getEvents(max: Int): List<EventLogEntity> {
        require(max > 0) { "max must be greater than 0" }
        return store.takeEvents(max.toLong())
    }

    fun removeEvents(events: List<EventLogEntity>) {
        val removed = store.deleteEvents(events)
        sizeByName.computeIfPresent(cacheName) { _, current -> current - removed }
    }

    fun getSize(): Long {
        // On first use this reads the real row count, which already includes any inserts made
        // before the map held this name.
        if (sizeByName[cacheName] == null) {
            sizeByName[cacheName] = store.count()
        }
        return sizeByName[cacheName]!!
    }
}
