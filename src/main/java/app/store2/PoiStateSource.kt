package app.store2

/**
 * The source that InstanceBindings.bindPoiStateHolder binds as PoiStateHolder.
 */
interface PoiStateSource : PoiStateHolder
