package ir.dorravo.session

/**
 * A session flow error, with the named values that describe it.
 */
class SessionException(message: String, vararg val data: Pair<String, Any?>) :
    Exception(message + data.joinToString(", ", " {", "}") { "${it.first}=${it.second}" })
