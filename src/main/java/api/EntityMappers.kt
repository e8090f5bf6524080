/*
 * Converts the gRPC app-metadata messages from the version check into domain config entities, with
 * one plain function per message type. List mappers keep the input order and return an empty list
 * for empty input. Nested messages are converted by calling the matching single-item mapper. No
 * state is held, so the functions can be called in any order.
 */
package api

import appmeta.LocationJammingDetectorConfigMessage
import appmeta.LocationJammingDetectorConfigMessage.BoundingBoxConfigMessage
import appmeta.PerformanceMetricsConfigMessage
import appmeta.ReplacementMessage
import appmeta.VersionCheckResponse
import appmeta.VoiceGender
import appmeta.VoiceInstructionMessage
import appmeta.VoiceLength
import appmeta.VoiceMessage
import appmeta.VoiceType
import ir.obredex.domain.entity.config.DeepLinkReplacementEntity
import ir.obredex.domain.entity.config.LocationJammingDetectorConfigEntity
import ir.obredex.domain.entity.config.PerformanceMetricsConfig
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType

/**
 * Builds a new list with one VoiceInstructionType per message, in the same order.
 */
fun toVoiceInstructionTypes(list: List<VoiceInstructionMessage>): List<VoiceInstructionType> {
    val updates = mutableListOf<VoiceInstructionType>()
    for (message in list) {
        updates.add(toVoiceInstructionType(message))
    }
    return updates
}

/**
 * Presence is checked with hasLocationJammingDetectorConfig instead of reading the field. A reply
 * without the config therefore yields a LocationJammingDetectorConfigEntity built from its own
 * defaults, not values copied from an empty message.
 */
fun toLocationJammingConfigEntity(response: VersionCheckResponse): LocationJammingDetectorConfigEntity {
    return if (response.hasLocationJammingDetectorConfig()) {
        toJammingDetectorConfigEntity(response.locationJammingDetectorConfig)
    } else {
        LocationJammingDetectorConfigEntity()
    }
}

/**
 * Each replacement keeps its find and replace strings as given.
 */
fun toDeepLinkReplacements(list: List<ReplacementMessage>): List<DeepLinkReplacementEntity> {
    return list.map {
        DeepLinkReplacementEntity(it.find, it.replace)
    }
}


/**
 * Copies the detector fields by position and converts the bounding boxes through
 * toBoundingBoxConfigs.
 */
fun toJammingDetectorConfigEntity(message: LocationJammingDetectorConfigMessage): LocationJammingDetectorConfigEntity {
    return LocationJammingDetectorConfigEntity(
        message.enabled,
        message.minSamples,
        message.maxSamples,
        message.timeWindow,
        message.minDistance,
        message.accuracy,
        message.jammingCount,
        toBoundingBoxConfigs(message.boundingBoxConfigsList),
        message.active
    )
}

fun toPerformanceMetricsConfig(message: PerformanceMetricsConfigMessage): PerformanceMetricsConfig {
    return PerformanceMetricsConfig(
        message.enabled,
        message.sourceName,
        message.interval,
        message.threshold,
        message.tagsList
    )
}

/**
 * Each enum collapses to two values. Any length other than SHORT becomes LONG, any type other than
 * HUMAN becomes MACHINE, and any gender other than MALE becomes FEMALE. An unset or unrecognized
 * gender therefore maps to FEMALE. The last constructor argument is always null.
 */
fun toVoiceConfigEntity(message: VoiceMessage): VoiceConfigEntity {
    return VoiceConfigEntity(
        message.id,
        message.url,
        message.version,
        message.checksum,
        if (message.length == VoiceLength.SHORT)
            VoiceConfigEntity.VoiceLength.SHORT
        else
            VoiceConfigEntity.VoiceLength.LONG,
        if (message.type == VoiceType.HUMAN)
            VoiceConfigEntity.VoiceType.HUMAN
        else
            VoiceConfigEntity.VoiceType.MACHINE,
        if (message.gender == VoiceGender.MALE)
            VoiceConfigEntity.VoiceGender.MALE
        else
            VoiceConfigEntity.VoiceGender.FEMALE,
        message.name,
        null
    )
}

fun toVoiceInstructionType(message: VoiceInstructionMessage): VoiceInstructionType {
    return VoiceInstructionType(
        message.voiceInstructionType,
        message.name
    )
}

/**
 * Builds a new list with one VoiceConfigEntity per message, in the same order.
 */
fun toVoiceConfigEntities(list: List<VoiceMessage>): List<VoiceConfigEntity> {
    val updates = mutableListOf<VoiceConfigEntity>()
    for (message in list) {
        updates.add(toVoiceConfigEntity(message))
    }
    return updates
}

/**
 * Each box keeps its id, centre, radius and west/south/east/north edges exactly as received.
 */
fun toBoundingBoxConfigs(list: List<BoundingBoxConfigMessage>): List<LocationJammingDetectorConfigEntity.BoundingBoxConfigEntity> {
    return list.map {
        LocationJammingDetectorConfigEntity.BoundingBoxConfigEntity(
            it.id,
            it.centerLat,
            it.centerLon,
            it.west,
            it.south,
            it.east,
            it.north,
            it.radius
        )
    }
}
