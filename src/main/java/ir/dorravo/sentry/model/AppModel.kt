package ir.dorravo.sentry.model

/**
 * The host app.
 */
class AppModel(
    val name: String?,
    val version: String?,
    val build: Long?,
    val id: String?,
    val package_name: String?,
    val target_sdk_version: Int?,
    val min_sdk_version: Int?
)
