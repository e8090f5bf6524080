package app.navigation

/**
 * Base of the stores that turn store changes into navigation actions for the main screen; such a
 * store listens to the dispatcher from its construction until it is told to stop.
 */
abstract class BaseNavigationStore
