package app.store2

/**
 * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
 */
enum class NavigationWarningType {
    ID_GNSS_JAMMING_DETECTED,
    ID_INTERNET_NOT_CONNECTED,
    ID_INTERNET_IS_WEAK,
    ID_LOCATION_PERMISSION,
    ID_LOCATION_APPROXIMATE,
    ID_LOCATION_NOT_ENABLED,
    ID_VPN_IS_CONNECTED,
    ID_LOW_LOCATION_ACCURACY,
    ID_TRAFFIC_LOCATION_DISABLED,
    ID_TRAFFIC_NOT_AVAILABLE,
}
