package app.http.tracing

import api.SessionTokenStore
import api.TokenRefresher
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Signs requests with the session's access token while the session is valid, and answers a 401 by
 * refreshing the token once and repeating the request with the new one.
 */
class SessionInterceptor(
    private val tokenStore: SessionTokenStore,
    private val tokenRefresher: TokenRefresher,
) : Interceptor, Authenticator {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(AUTHORIZATION) != null || !tokenStore.isSessionValid) {
            return chain.proceed(request)
        }
        return chain.proceed(request.withSessionToken())
    }

    /**
     * Null, which gives up, when the request was already repeated, there is no session or the
     * refresh fails.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse() != null || !tokenStore.isSessionValid) return null
        if (!tokenRefresher.refreshToken()) return null
        return response.request().withSessionToken()
    }

    private fun Request.withSessionToken(): Request =
        newBuilder()
            .header(AUTHORIZATION, tokenStore.sessionToken.headerFormattedAccessToken)
            .build()

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
