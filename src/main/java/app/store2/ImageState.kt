package app.store2

/**
 * The state that InstanceBindings.bindImageStateHolder binds as ImageStateHolder.
 */
interface ImageState : ImageStateHolder
