package app.maps

import java.util.UUID

object ClientIds {
    /**
     * Both IDs are generated once per process, on first access to this object.
     */
    val sessionId: String = UUID.randomUUID().toString()
    val instanceId: String = UUID.randomUUID().toString()

    /**
     * The id that the app-state store is keyed by: this process's session.
     */
    val clientId: String get() = sessionId
}
