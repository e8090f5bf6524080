/*
 * Keeps session credentials: access token, token type, refresh token and account device id. Each
 * lives in a private field that its getter fills from preferences on the first call and its setter
 * updates along with the stored value, so later reads skip preferences. Getters never return null,
 * because an absent key reads as an empty string.
 */
package app.preferences

import android.content.SharedPreferences

class SessionPreferences(preferences: SharedPreferences) : BasePreferences(preferences) {

    /**
     * A null field means not yet loaded; once loaded, changes made to the same preferences outside
     * this class are not seen.
     */
    private var accessToken: String? = null

    private var tokenType: String? = null

    private var refreshToken: String? = null

    private var accountDeviceId: String? = null

    fun getAccessToken(): String {
        if (accessToken == null) {
            accessToken = preferences.getString(PREF_SESSION_ACCESS_TOKEN, "")
        }
        return accessToken!!
    }

    fun getAccountDeviceId(): String {
        if (accountDeviceId == null) {
            accountDeviceId = preferences.getString(PREF_ACCOUNT_DEVICE_ID, "")
        }
        return accountDeviceId!!
    }

    fun getRefreshToken(): String {
        if (refreshToken == null) {
            refreshToken = preferences.getString(PREF_SESSION_REFRESH_TOKEN, "")
        }
        return refreshToken!!
    }

    fun getTokenType(): String {
        if (tokenType == null) {
            tokenType = preferences.getString(PREF_SESSION_TOKEN_TYPE, "")
        }
        return tokenType!!
    }

    /**
     * After clear every getter returns an empty string from the refreshed fields, and the four
     * entries hold empty strings rather than being removed.
     */
    fun clear() {
        tokenType = null
        refreshToken = null
        accessToken = null

        setAccessToken("")
        setRefreshToken("")
        setTokenType("")
        setAccountDeviceId("")
    }

    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
        save(PREF_SESSION_ACCESS_TOKEN, accessToken)
    }

    fun setAccountDeviceId(accountDeviceId: String) {
        this.accountDeviceId = accountDeviceId
        save(PREF_ACCOUNT_DEVICE_ID, accountDeviceId)
    }

    fun setRefreshToken(refreshToken: String) {
        this.refreshToken = refreshToken
        save(PREF_SESSION_REFRESH_TOKEN, refreshToken)
    }

    fun setTokenType(tokenType: String) {
        this.tokenType = tokenType
        save(PREF_SESSION_TOKEN_TYPE, tokenType)
    }

    companion object {
        private const val PREF_SESSION_ACCESS_TOKEN = "PREF_SESSION_ACCESS_TOKEN"
        private const val PREF_SESSION_TOKEN_TYPE = "PREF_SESSION_TOKEN_TYPE"
        private const val PREF_SESSION_REFRESH_TOKEN = "PREF_SESSION_REFRESH_TOKEN"
        private const val PREF_ACCOUNT_DEVICE_ID = "PREF_ACCOUNT_DEVICE_ID"
    }
}
