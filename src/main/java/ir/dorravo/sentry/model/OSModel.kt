package ir.dorravo.sentry.model

/**
 * The operating system.
 */
class OSModel(
    val osName: String,
    val osVersion: String?,
    val sdkVersion: Int,
    val rooted: Boolean?
)
