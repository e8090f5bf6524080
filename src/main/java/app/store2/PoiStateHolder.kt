package app.store2

/**
 * The POI state as InstanceBindings hands it out; nothing reads it yet.
 */
interface PoiStateHolder
