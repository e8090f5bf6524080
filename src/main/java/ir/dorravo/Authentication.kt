package ir.dorravo

/**
 * The app's identity towards the servers, from the manifest's meta-data; a blank [appId] means
 * that nothing is sent.
 */
class Authentication(val appId: String, val appToken: String) {

    val isConfigured: Boolean
        get() = appId.isNotBlank()
}
