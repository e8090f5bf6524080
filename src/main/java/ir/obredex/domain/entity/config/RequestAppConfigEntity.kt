package ir.obredex.domain.entity.config

/**
 * What the app tells the server when it asks for its configuration. Kept with the answer, so the
 * answer can be reused while the request stays the same.
 */
data class RequestAppConfigEntity(
    val deviceId: String?,
    val currentVersionCode: Int,
    val isBazaarAvailable: Boolean,
    val isMyketAvailable: Boolean,
    val voiceVersion: Int,
    val appVersionName: String,
    val appPackageName: String,
    val market: String,
    val environment: String
)
