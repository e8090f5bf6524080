package app.store2

/**
 * The source that InstanceBindings.bindNavigationStateHolder binds as NavigationStateHolder.
 */
interface NavigationStateSource : NavigationStateHolder
