package api

/**
 * One request's URL, its header map, and whether it must be sent securely.
 */
interface RequestOptions {
    val url: okhttp3.Headers
    val headers: Map<String, String>
    val isSecure: Boolean

    /**
     * Whether each call is traced through Sentry; without a configured DSN the traces go nowhere.
     */
    val isSentryEnabled: Boolean get() = true
}
