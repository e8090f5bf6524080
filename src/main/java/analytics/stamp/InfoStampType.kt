/*
 * Enumerates the kinds of info stamp, each paired with the short string it carries as stampName,
 * such as "app" or "sim".
 */
package analytics.stamp

enum class InfoStampType(val stampName: String) {
    ACQUISITION_INFO_STAMP("acquisition"),
    APP_INFO_STAMP("app"), REFERRER_INFO_STAMP("referrer"),

    LOCATION_INFO_STAMP("location"), CONNECTION_INFO_STAMP("connection"),
    DEVICE_INFO_STAMP("device"), SIM_INFO_STAMP("sim"), USER_INFO_STAMP("user"),

    SYSTEM_ATTRIBUTES_STAMP("systemAttr"), USER_GLOBAL_ATTRIBUTES_STAMP("userAttr")
}
