package ir.dorravo.sentry.model

import com.squareup.moshi.Json

/**
 * One stack frame.
 */
class FrameModel(
    val function: String?,
    val filename: String?,
    val platform: Boolean,
    val method: String?,
    @Json(name = "lineno") val lineNo: Int
)
