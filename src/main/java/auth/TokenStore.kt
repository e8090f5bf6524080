package auth

/**
 * The app's API token, set once at start-up for code that has no injected request config.
 */
object TokenStore {

    @JvmStatic
    var token: String? = null
}
