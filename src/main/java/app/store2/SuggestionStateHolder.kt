package app.store2

/**
 * The suggestion state as InstanceBindings hands it out; nothing reads it yet.
 */
interface SuggestionStateHolder
