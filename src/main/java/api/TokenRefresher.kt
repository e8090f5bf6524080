/*
 * Refreshes the session token through the account data source and stores the new token. After a
 * success, calls within two minutes return true without sending a request.
 */
package api

import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.UserRefreshTokenResponse

class TokenRefresher(
    private val session: SessionTokenStore,
    private val userAccountDataSource: UserAccountDataSource,
) {
    /**
     * 1000 * 60 * 2 is 120000 ms; while lastRefreshTime is 0, the first call always counts as
     * expired.
     */
    private fun isTokenExpired(): Boolean {
        return System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 2
    }

    private var lastRefreshTime: Long = 0

    /**
     * Synchronized so that concurrent callers refresh only once: the others wait, then see a
     * recent lastRefreshTime and return true.
     */
    @Synchronized
    fun refreshToken(): Boolean {
        if (!isTokenExpired()) {
            return true
        }
        val headerFormattedRefreshToken = session.getSessionToken().headerFormattedRefreshToken
        val response =
            userAccountDataSource.refreshToken(headerFormattedRefreshToken).execute() ?: return false
        if (response.isSuccessful && response.body() != null && response.body()!!.accessToken != null) {
            val token =
                SessionToken(
                    response.body()!!.accessToken,
                    response.body()!!.refreshToken,
                    response.body()!!.tokenType,
                    response.body()!!.accountDeviceId
                )
            session.setSessionToken(token)
            lastRefreshTime = System.currentTimeMillis()
            return true
        }
        session.removeSessionToken()
        return false
    }
}
