package app.mapper

import app.protocols.geo.EventLogProto
import ir.obredex.domain.entity.event.EventLogEntity

/**
 * Protobuf string setters throw on null, so every field set here must be non-null. Orientation is
 * sent as its value.
 */
fun EventLogEntity.toEventLogProto(): EventLogProto {
    return EventLogProto.newBuilder()
        .setId(id)
        .setName(name)
        .setDeviceId(deviceId)
        .setAppSession(appSession)
        .setAppVersion(appVersion)
        .setType(type)
        .setTimestamp(timestamp)
        .setBootElapsed(bootElapsed)
        .setOrientation(orientation.value)
        .setInBackground(inBackground)
        .setOperator(operator)
        .setJsonPayload(jsonPayload)
        .build()
}
