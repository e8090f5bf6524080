package ir.dorravo.sentry.model

import com.squareup.moshi.Json

/**
 * One throwable of the crash's cause chain.
 */
class ExceptionModel(
    val type: String?,
    val value: String?,
    @Json(name = "stacktrace") val stackTrace: StackTraceModel
)
