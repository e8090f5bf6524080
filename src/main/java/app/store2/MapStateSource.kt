package app.store2

/**
 * The source that InstanceBindings.provideMapStateStore binds as MapStateStore.
 */
interface MapStateSource : MapStateStore
