package app.store2

/**
 * Keys of the routing options that a route request carries besides its points.
 */
object RouteHolder {
    /**
     * The chosen voice assistant's id, read back by the directions request (as the `voice_id`
     * query of the directions API).
     */
    const val VOICE_ID_KEY = "voice_id"
}
