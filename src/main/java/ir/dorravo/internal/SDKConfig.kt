package ir.dorravo.internal

/**
 * The SDK's limits and switches; the defaults hold until a config is stored.
 */
data class SDKConfig(
    val maxAttributes: Int = 50,
    val maxAttributeSize: Int = 512,
    val sendEvents: Boolean = true,
    val maxPendingEvents: Int = 500,
    val maxEventsPerPost: Int = 100,
    val sessionEndThresholdMillis: Long = 30_000L,
    val appToken: String = ""
)
