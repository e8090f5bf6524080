/*
 * Builds EventLogEntity records by stamping each event with the device id, session, app version,
 * wall-clock and since-boot times, orientation, foreground state and network operator. Payload
 * maps are serialized into a JSON array string of key/value objects.
 */
package app.eventlog

import android.content.Context
import android.os.SystemClock
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.obredex.domain.entity.event.EventLogEntity

internal class EventLogFactory(
    context: Context,
    private val deviceId: String,
    private val appLifeCycleProvider: AppLifeCycleProvider,
) {
    private val deviceInfo = DeviceInfoProvider(context)

    fun createEvent(
        appSession: String,
        eventName: String,
        eventType: String,
        eventPayload: Map<String, String>,
    ): EventLogEntity {
        val eventProp = JsonArray()
        // map is used only for its side effect of filling eventProp. For example, {"a": "1"}
        // becomes [{"key":"a","value":"1"}], and an empty map yields "[]".
        eventPayload.map {
            val property = JsonObject()
            property.addProperty("key", it.key)
            property.addProperty("value", it.value)
            eventProp.add(property)
        }
        return EventLogEntity(
            eventName = eventName,
            deviceId = deviceId,
            appSessionId = appSession,
            appVersion = deviceInfo.getAppVersionOrNa(),
            eventType = eventType,
            timeInMills = System.currentTimeMillis(),
            timeSinceBootInMills = SystemClock.elapsedRealtime(),
            screenOrientation = deviceInfo.getDeviceOrientation(),
            isAppForeground = appLifeCycleProvider.isForeground(),
            networkOperator = deviceInfo.getNetworkOperator(),
            eventPayload = eventProp.toString()
        )
    }
}
