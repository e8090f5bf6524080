package app.store2

/**
 * The store that InstanceBindings.bindSuggestionStateHolder binds as SuggestionStateHolder.
 */
interface SuggestionStateStore : SuggestionStateHolder
