package ir.dorravo.sentry.model

import com.squareup.moshi.Json

/**
 * One crash report in Sentry's store format.
 */
class SentryCrashModel(
    @Json(name = "event_id") val eventId: String,
    @Json(name = "release") val appVersionName: String,
    @Json(name = "modules") val module: ModulesModel,
    val contexts: ContextModel,
    val tags: TagsModel,
    val extra: ExtrasModel,
    val exception: List<ExceptionModel>
)
