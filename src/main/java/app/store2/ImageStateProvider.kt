package app.store2

/**
 * The image state provider as InstanceBindings hands it out; nothing reads it yet.
 */
interface ImageStateProvider
