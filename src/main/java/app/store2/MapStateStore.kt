package app.store2

/**
 * The map state as InstanceBindings hands it out; nothing reads it yet.
 */
interface MapStateStore
