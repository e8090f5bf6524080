/*
 * Converts each batch of logged event entities to its proto form and sends them in one request,
 * stamped with both wall-clock time and time since boot, through the event log API.
 */
package analytics2

import android.os.SystemClock
import api.EventLogApi
import app.core.EventLogListener
import app.mapper.toEventLogProto
import app.protocols.geo.EventLogRequest
import ir.obredex.domain.entity.event.EventLogEntity

class EventLogUploader(
    private val eventDataSource: EventLogApi
) : EventLogListener {

    override fun onEventsLogged(eventLogs: List<EventLogEntity>) {

        val eventLogRequest = EventLogRequest.newBuilder()
            .addAllEvents(eventLogs.map { it.toEventLogProto() })
            .setTimestamp(System.currentTimeMillis())
            .setElapsedRealtime(SystemClock.elapsedRealtime())
            .build()

        eventDataSource.logEvent(eventLogRequest)
    }
}
