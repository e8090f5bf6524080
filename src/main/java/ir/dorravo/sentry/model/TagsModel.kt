package ir.dorravo.sentry.model

/**
 * Tags to search crashes by.
 */
class TagsModel(
    val brand: String?,
    val package_name: String?,
    val os: String?,
    val target_sdk_version: Int?,
    val min_sdk_version: Int?,
    val android_release_stage: String?,
    val metrix_eventTypes: String?,
    val android_mobile_os_version: String?,
    val android_is_root: Boolean?,
    val android_sessions: Int?,
    val android_is_authorized: Boolean?
)
