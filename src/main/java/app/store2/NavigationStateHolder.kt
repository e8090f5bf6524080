package app.store2

/**
 * The navigation state as InstanceBindings hands it out; nothing reads it yet.
 */
interface NavigationStateHolder
