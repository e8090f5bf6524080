/*
 * Supplies a fixed set of request headers and exposes them both as a map and as OkHttp Headers.
 * The map is built once, when the object is created, so the session id and device id read then
 * never change for this instance. The token, userAgent and baseUrl properties each look up one
 * entry of that map: User-Agent, Device-Id and App-Session in turn. Each falls back to an empty
 * string.
 */
package app.di2

import api.RequestConfig
import app.analytics.DeviceInfo
import app.maps.ClientIds

class DeviceHeaders(deviceInfo: DeviceInfo) : RequestConfig
{
    private val osHeader = "OS"
    private val charsetHeader = "Accept-Charset"
    private val userAgentHeader = "User-Agent"
    private val deviceIdHeader = "Device-Id"
    private val originHeader = "Origin"
    private val appSessionHeader = "App-Session"
    private val appMarketHeader = "App-Market"
    private val screenSizeHeader = "Screen-Size"

    // Joins width and height with an "x", so a 1080 by 2340 screen gives "1080x2340".
    private fun formatScreenSize(deviceInfo: DeviceInfo): String
    {
        val (width, height) = deviceInfo.getScreenSize()
        return "${width}x${height}"
    }

    // This must stay below the header names and above okHeaders, because Kotlin initializes
    // properties in declaration order and okHeaders reads this map while it is built.
    override val headers = mapOf(
        charsetHeader to "UTF-8",
        osHeader to "Android",
        userAgentHeader to "Android-com.example.navigator-4.78.1",
        deviceIdHeader to deviceInfo.getPublicUniqueId(),
        originHeader to "com.example.navigator/7060",
        appSessionHeader to ClientIds.sessionId,
        appMarketHeader to "play",
        screenSizeHeader to formatScreenSize(deviceInfo)
        )
    private val okHeaders: okhttp3.Headers = okhttp3.Headers.Builder().apply { headers.forEach { (k, v) ->
        add(k, v)
    } }.build()
    override val url: okhttp3.Headers
        get() = okHeaders
    override val token: String
        get() = headers[userAgentHeader] ?: ""
    override val userAgent: String
        get() = headers[deviceIdHeader] ?: ""
    override val baseUrl: String
        get() = headers[appSessionHeader] ?: ""
}
