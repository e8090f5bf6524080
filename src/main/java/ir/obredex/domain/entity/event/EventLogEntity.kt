package ir.obredex.domain.entity.event

import com.google.gson.Gson

/**
 * One analytics event waiting to be sent. It is queued as JSON; id is the queue row it was read
 * from, 0 before it is stored.
 */
data class EventLogEntity(
    val eventName: String,
    val deviceId: String,
    val appSessionId: String,
    val appVersion: String,
    val eventType: String,
    val timeInMills: Long,
    val timeSinceBootInMills: Long,
    val screenOrientation: DeviceOrientation,
    val isAppForeground: Boolean,
    val networkOperator: String,
    val eventPayload: String
) {
    var id: Long = 0

    fun toJson(): String = Gson().toJson(this)
}
