/*
 * Six log severities, serialized by Moshi under their lowercase JSON names.
 */
package app.logging

import com.squareup.moshi.Json

enum class LogLevel {
    @Json(name = "trace")
    TRACE,

    @Json(name = "debug")
    DEBUG,

    @Json(name = "info")
    INFO,

    @Json(name = "warn")
    WARN,

    @Json(name = "error")
    ERROR,

    @Json(name = "wtf")
    WTF
}
