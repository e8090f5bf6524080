package app.store2

/**
 * Sent to the dispatcher's listeners after a store changed: storeId names the store (the ID it
 * registered with) and type what changed in it, in that store's own codes.
 */
data class StoreChangeEvent(
    val storeId: Int,
    val type: Int
)
