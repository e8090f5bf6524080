/*
 * Maps navigation report traffic between protocol messages and domain entities. On the way out, a
 * route request is flattened into one step request per step across all legs, with the current way
 * and step attached when present. A user report becomes a protocol report request with its source
 * enum translated. On the way in, a reports response becomes a map of step report entities plus a
 * parsed GeoJSON feature collection. Each step report carries its banner, buttons and voice, panel
 * responses become panel item entities, and send responses reduce to their success flag.
 */
package app.mapper2

import app.protocols.geo.GetNavigationReportsRequest
import app.protocols.geo.GetNavigationReportsRequest.StepRequest
import app.protocols.geo.GetNavigationReportsRequest.WayId
import app.protocols.geo.GetNavigationReportsResponse
import app.protocols.geo.GetNavigationReportsResponse.StepReport
import app.protocols.geo.GetReportPanelResponse
import app.protocols.geo.ReportRequest
import app.protocols.geo.ReportResponse
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.navigation.GetLanraToRequestEntity
import ir.obredex.domain.entity.navigation.WayIdEntity
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity
import ir.obredex.domain.entity.lanrato.LanraToResponse
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.NavigationSendReportResponse
import ir.obredex.domain.entity.lanrato.ReportBannerButtonEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.ReportSource
import ir.obredex.domain.entity.lanrato.ReportVoiceEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity

fun GetNavigationReportsResponse.toLanraToResponse(): LanraToResponse {
    // mapValues keeps every key of the response's step report map and replaces each value with its
    // mapped list of entities.
    return LanraToResponse(stepReportsMap.mapValues {
        it.value.stepReportsList.map { it.toStepReport() } },
        FeatureCollection.fromJson(stepReportsfeatureCollectionJson))
}

fun ReportResponse.toSendReportResponse(): NavigationSendReportResponse {
    return NavigationSendReportResponse(success)
}

private fun StepReport.Banner.Button.toBannerButton(): ReportBannerButtonEntity {
    return ReportBannerButtonEntity(text, action, icon, color)
}

/**
 * The banner entity takes its slug from the enclosing step report, which toStepReport passes in as
 * reportSlug.
 */
private fun StepReport.Banner.toBanner(reportSlug: String): ReportBannerEntity {
    return ReportBannerEntity(timeout = timeout,
        text = text,
        slug = reportSlug,
        icon = icon,
        subtitle = subtitle,
        buttons = buttonsList.map {
            it.toBannerButton()
        },
        duration = duration,
        dismissible = dismissible,
        persistent = persistent,
        showInProgress = showInProgress,
        questionDuration = questionDuration,
        askQuestionInstantly = askQuestionInstantly)
}

private fun StepReport.Voice.toVoice(): ReportVoiceEntity {
    return ReportVoiceEntity(ssmlAnnouncement, offlineAnnouncementsList, type)
}

private fun StepReport.toStepReport(): StepReportEntity {
    return StepReportEntity(clusterId = clusterID,
        wayId = wayId,
        direction = direction,
        timestamp = timestamp,
        rank = rank,
        banner = banner.toBanner(slug),
        voice = voice.toVoice(),
        lat = latitude,
        lng = longitude,
        slug = slug,
        distanceAlongGeometry = distanceAlongGeometry)
}

fun GetReportPanelResponse.toReportPanelItems(): List<LanraToPanelEntity> {
    return itemsList.map { panelItem ->
        LanraToPanelEntity(title = panelItem.title, icon = panelItem.icon, slug = panelItem.slug, panelItem.position)
    }
}

/**
 * The numeric way id is sent in its string form.
 */
fun WayIdEntity.toProtoWayId(): WayId {
    return WayId.newBuilder()
        .setWayId(wayId.toString())
        .setDirection(direction)
        .build()
}

fun GetLanraToRequestEntity.toProtoRequest(): GetNavigationReportsRequest {
    val reqBuilder = GetNavigationReportsRequest.newBuilder()
    val stepRequests = ArrayList<StepRequest>()
    // Steps are collected in leg order and then in step order. A null legs or steps list counts as
    // empty, so a request with no legs carries no step requests.
    for (leg in legs.orEmpty()) {
        for (step in leg.steps.orEmpty()) {
            // Way ids are sent twice: as plain strings and as WayId messages that include the
            // direction. If a step's wayIds is null, both lists are left empty.
            val stepRequest = StepRequest.newBuilder()
                .setGeometry(step.geometry)
                .setId(step.id)
                .setDistance(step.distance.toLong())
                .addAllWayIdStrings(step.wayIds?.map { it.wayId.toString() }.orEmpty())
                .addAllWayIds(step.wayIds?.map { it.toProtoWayId() }.orEmpty())
                .build()
            stepRequests.add(stepRequest)
        }
    }
    // The current way and step are set only when they are non-null; otherwise the builder keeps
    // its defaults.
    currentWayId?.toProtoWayId()?.let {
        reqBuilder.currentWayId = it
    }
    currentStep?.let {
        reqBuilder.currentStepId = it.id
    }
    return reqBuilder
        .addAllStepRequests(stepRequests)
        .build()
}

private fun ReportSource.toProtoSource(): ReportRequest.Source {
    return when (this) {
        ReportSource.UPVOTE -> ReportRequest.Source.UPVOTE
        ReportSource.DOWNVOTE -> ReportRequest.Source.DOWNVOTE
        ReportSource.USER -> ReportRequest.Source.USER
    }
}

/**
 * The request's routeText goes into the session field and its severity into the type field.
 */
fun NavigationSendReportRequest.toProtoSendRequest(): ReportRequest {
    return ReportRequest.newBuilder()
        .setBearing(bearing)
        .setClusterId(clusterId)
        .setEdgeId(edgeId)
        .setDirection(direction)
        .setLat(latitude)
        .setLng(longitude)
        .setSession(routeText)
        .setSource(source.toProtoSource())
        .setSpeed(speed)
        .setType(severity)
        .build()
}
