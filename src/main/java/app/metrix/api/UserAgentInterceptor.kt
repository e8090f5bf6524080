/*
 * OkHttp interceptor that sets each request's User-Agent to the JVM http.agent property after
 * StringUtils cleans it. It uses Android-Agent when that value is missing or empty.
 */
package app.metrix.api

import core.StringUtils
import okhttp3.Interceptor
import okhttp3.Response

object UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()
        //User-agent uses Java's Http agent, cleaned.
        val httpAgent = System.getProperty("http.agent")?.let { StringUtils.clean(it) }
        val userAgent = if (!httpAgent.isNullOrEmpty()) {
            httpAgent
        } else {
            //When user-agent string is not available
            "Android-Agent"
        }

        // header() replaces any User-Agent already on the request instead of adding a second one.
        newRequestBuilder.header("User-Agent", userAgent)
        return chain.proceed(newRequestBuilder.build())
    }
}
