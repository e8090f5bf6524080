package ir.dorravo.sentry.model

/**
 * The SDK that reports.
 */
class SdkModel(
    val version: String,
    val build: Int,
    val name: String
)
