/*
 * Computes the request headers afresh on every read from the current state of the session store.
 * That way the App-Session and Device-Id values follow whether a session is valid. Every derived
 * property, including the OkHttp Headers from url, rebuilds the whole map first.
 */
package app.di2

import api.RequestConfig
import api.SessionTokenStore
import app.analytics.DeviceInfo
import app.maps.ClientIds

class SessionHeaders(private val sessionDataSource: SessionTokenStore, private val deviceInfo: DeviceInfo) : RequestConfig
{
    private val osHeader = "OS"
    private val charsetHeader = "Accept-Charset"
    private val userAgentHeader = "User-Agent"
    private val deviceIdHeader = "Device-Id"
    private val originHeader = "Origin"
    private val appSessionHeader = "App-Session"
    private val appMarketHeader = "App-Market"
    private val screenSizeHeader = "Screen-Size"

    private fun formatScreenSize(deviceInfo: DeviceInfo): String
    {
        val (width, height) = deviceInfo.getScreenSize()
        return "${width}x${height}"
    }

    // Rebuilt on every access so that session changes are picked up
    override val headers: Map<String, String>
        get() = buildMap {
            put(charsetHeader, "UTF-8")
            put(osHeader, "Android")
            put(userAgentHeader, "Android-com.example.navigator-4.78.1")
            put(originHeader, "com.example.navigator/7060")
            put(appMarketHeader, "play")
            put(screenSizeHeader, formatScreenSize(deviceInfo))
            if (sessionDataSource.isSessionValid)
            {
                put(appSessionHeader, ClientIds.instanceId)
            }
            else
            {
                put(appSessionHeader, ClientIds.sessionId)
            }
            var accountDeviceId: String
            // With a valid session, the account's device id is sent, and a null or empty one falls
            // back to getUniqueId. Without a valid session, the public id is sent instead.
            if (sessionDataSource.isSessionValid)
            {
                accountDeviceId = sessionDataSource.sessionToken.accountDeviceId.orEmpty()
                if (accountDeviceId.isEmpty())
                {
                    accountDeviceId = deviceInfo.getUniqueId()
                }
            }
            else
            {
                accountDeviceId = deviceInfo.getPublicUniqueId()
            }
            put(deviceIdHeader, accountDeviceId)
        }

    // token gives the User-Agent value, userAgent the Device-Id value and baseUrl the App-Session
    // value, each from a freshly built map.
    override val token: String
        get() = headers[userAgentHeader] ?: ""
    override val userAgent: String
        get() = headers[deviceIdHeader] ?: ""
    // buildMap keeps insertion order, so these headers follow the put order above, with Device-Id
    // last.
    override val url: okhttp3.Headers
        get() = okhttp3.Headers.Builder().apply { headers.forEach { (k, v) ->
            add(k, v)
        } }.build()
    override val baseUrl: String
        get() = headers[appSessionHeader] ?: ""
}
