package app.maps

import java.util.UUID

object ClientIds {
    /**
     * Both IDs are generated once per process, on first access to this object.
     */
    val sessionId: String = UUID.randomUUID().toString()
    val instanceId: String = UUID.randomUUID().toString()
}
