/*
 * Copies an event log entity field by field into an EventLogProto through the protobuf builder.
 */
package app.mapper

import app.protocols.geo.EventLogProto
import ir.obredex.domain.entity.event.EventLogEntity

fun EventLogEntity.toEventLogProto(): EventLogProto {
    // The background flag is the inverse of isAppForeground, and orientation is sent as its value.
    return EventLogProto.newBuilder()
        .setId(id)
        .setName(eventName)
        .setDeviceId(deviceId)
        .setAppSession(appSessionId)
        .setAppVersion(appVersion)
        .setType(eventType)
        .setTimestamp(timeInMills)
        .setBootElapsed(timeSinceBootInMills)
        .setOrientation(screenOrientation.value)
        .setInBackground(!isAppForeground)
        .setOperator(networkOperator)
        .setJsonPayload(eventPayload)
        .build()
}
