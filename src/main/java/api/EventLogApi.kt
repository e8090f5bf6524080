/*
 * Declares one event log call that returns its response directly, not wrapped.
 */
package api

import app.protocols.geo.EventLogRequest
import app.protocols.geo.EventLogResponse

interface EventLogApi {
    fun logEvent(eventLog: EventLogRequest): EventLogResponse
}
