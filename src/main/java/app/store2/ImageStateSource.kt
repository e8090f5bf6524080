package app.store2

/**
 * The source that InstanceBindings.bindImageStateProvider binds as ImageStateProvider.
 */
interface ImageStateSource : ImageStateProvider
