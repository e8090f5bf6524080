package app.store2

/**
 * Keys of the routing options map that a route request carries to the directions request.
 */
object RouteHolder {
    /** The selected voice's id, read back as an integer when the request is built. */
    const val VOICE_ID_KEY = "voice_id"
}
