package app.store2

/**
 * The image state as InstanceBindings hands it out; nothing reads it yet.
 */
interface ImageStateHolder
