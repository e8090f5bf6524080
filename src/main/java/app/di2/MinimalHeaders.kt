/*
 * Builds a smaller header set once, at construction, and serves it as a map and as OkHttp Headers.
 * It has no Device-Id or App-Session entry. Only token reads the map, returning the User-Agent
 * value, while userAgent and baseUrl are always empty.
 */
package app.di2

import api.RequestConfig
import app.analytics.DeviceInfo

class MinimalHeaders(deviceInfo: DeviceInfo) : RequestConfig
{
    private val osHeader = "OS"
    private val charsetHeader = "Accept-Charset"
    private val userAgentHeader = "User-Agent"
    private val originHeader = "Origin"
    private val appMarketHeader = "App-Market"
    private val screenSizeHeader = "Screen-Size"

    private fun formatScreenSize(deviceInfo: DeviceInfo): String
    {
        val (width, height) = deviceInfo.getScreenSize()
        return "${width}x${height}"
    }

    override val headers = mapOf(
        charsetHeader to "UTF-8",
        osHeader to "Android",
        userAgentHeader to "Android-com.example.navigator-4.78.1",
        originHeader to "com.example.navigator/7060",
        appMarketHeader to "play",
        screenSizeHeader to formatScreenSize(deviceInfo)
        )

    // Copies the map entries in their insertion order; this must stay below headers, which it
    // reads during initialization.
    private val okHeaders = okhttp3.Headers.Builder().apply { headers.forEach { (k, v) ->
        add(k, v)
    } }.build()
    override val token: String
        get() = headers[userAgentHeader] ?: ""
    override val baseUrl: String
        get() = ""
    override val userAgent: String
        get() = ""
    override val url: okhttp3.Headers
        get() = okHeaders
}
