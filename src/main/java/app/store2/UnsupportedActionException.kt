package app.store2

/**
 * Thrown by a store that hands an action on to another store: storeId is the ID of the store
 * that must handle it first.
 */
class UnsupportedActionException(val storeId: Int) : Exception("action handed on to store $storeId")
