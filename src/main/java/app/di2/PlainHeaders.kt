/*
 * Supplies an empty header set, as an empty map and as empty OkHttp Headers, and reports itself as
 * not secure.
 */
package app.di2

import api.RequestOptions

class PlainHeaders() : RequestOptions
{
    override val headers: Map<String, String> = emptyMap()
    private val okHeaders = okhttp3.Headers.Builder().apply { headers.forEach { (k, v) ->
        add(k, v)
    } }.build()

    override val url: okhttp3.Headers
        get() = okHeaders

    override val isSecure: Boolean
        get() = false
}
