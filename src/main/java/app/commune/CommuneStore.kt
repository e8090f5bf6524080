package app.commune

/**
 * The name that the commune message screen gives the commune store's read-only state.
 */
typealias CommuneStore = StateOwner
