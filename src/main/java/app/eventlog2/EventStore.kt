/*
 * Declares a store's operations: count, insert, take up to a limit, and delete given or oldest
 * entries, returning counts removed.
 */
package app.eventlog2

import ir.obredex.domain.entity.event.EventLogEntity

abstract class EventStore(private val name: String) {

    abstract fun count(): Long

    abstract fun deleteEvents(entities: List<EventLogEntity>): Int

    abstract fun removeOldest(): Int

    abstract fun insert(entity: EventLogEntity)

    abstract fun takeEvents(max: Long): List<EventLogEntity>
}
