package app.theme

object SilentErrorHandler {
    /**
     * Used as the error consumer so a failed stream ends without being reported.
     */
    fun ignoreError(it: Throwable) {
        // errors are ignored
    }
}
