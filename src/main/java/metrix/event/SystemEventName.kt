package metrix.event

/**
 * Names of the SDK's own system events.
 */
enum class SystemEventName {
    DEEPLINK_RE_ATTRIBUTION,
    FCM_TOKEN
}
