package metrix.session

/**
 * Separate from the stored firstSession in MetrixSessionFlow; neither sets the other.
 */
internal object SessionFlags {
    // Kept in memory only, not persisted
    var firstSession = false
}
