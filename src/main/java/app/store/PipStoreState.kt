package app.store

/**
 * Immutable state: whether navigation shows in picture-in-picture mode.
 */
data class PipStoreState(
    val pipActive: Boolean = false
) {
    fun withPipMode(isActive: Boolean): PipStoreState = copy(pipActive = isActive)
}
