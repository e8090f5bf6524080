package app.errors

/**
 * Status codes of server errors that the app answers in its own way.
 */
object ErrorCode {

    /** The HTTP status of a service that does not run at the asked place (the taxi plans). */
    const val OUT_OF_SERVICE = 404
}
