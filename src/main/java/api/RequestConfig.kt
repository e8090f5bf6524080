package api

interface RequestConfig : RequestOptions {
    val token: String

    val userAgent: String

    /**
     * the base url of type [String] for current request
     */
    val baseUrl: String

    /**
     * Every config is secure unless an implementer overrides this.
     */
    override val isSecure: Boolean get() {
        return true
    }
}
