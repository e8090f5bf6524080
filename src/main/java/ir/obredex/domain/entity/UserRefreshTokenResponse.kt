/*
 * Holds the server's answer to a token refresh, read by Gson from snake_case JSON keys; any of its
 * fields may be null.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class UserRefreshTokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("account_device_id")
    val accountDeviceId: String?
)
