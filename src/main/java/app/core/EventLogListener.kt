/*
 * A callback that gets logged events as one list per call.
 */
package app.core

import ir.obredex.domain.entity.event.EventLogEntity

interface EventLogListener {
    fun onEventsLogged(events: List<EventLogEntity>)
}
