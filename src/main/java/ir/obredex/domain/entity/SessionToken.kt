package ir.obredex.domain.entity

/**
 * The logged-in session's tokens. Headers carry a token as "<type> <token>".
 */
data class SessionToken(
    val accessToken: String?,
    val refreshToken: String?,
    val tokenType: String?,
    val accountDeviceId: String?
) {
    val headerFormattedAccessToken: String
        get() = "$tokenType $accessToken"

    val headerFormattedRefreshToken: String
        get() = "$tokenType $refreshToken"
}
