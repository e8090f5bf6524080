package api

/**
 * One request's URL, its header map, and whether it must be sent securely.
 */
interface RequestOptions {
    fun getUrl(): okhttp3.HttpUrl;
    fun getHeaders(): Map<String, String>;
    fun isSecure(): Boolean
}
