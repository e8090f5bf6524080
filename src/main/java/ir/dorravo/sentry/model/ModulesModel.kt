package ir.dorravo.sentry.model

import com.squareup.moshi.Json

/**
 * The SDK module and its version.
 */
class ModulesModel(
    @Json(name = "ir.dorravo:sdk") val version: String
)
