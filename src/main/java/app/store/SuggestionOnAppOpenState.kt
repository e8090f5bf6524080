/*
 * Holds an app-open suggestion with navigation history and a first-open flag.
 */
package app.store

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

/**
 * Defaults describe no suggestion, no history and not a first open.
 */
data class SuggestionOnAppOpenState(
    val suggestion: SuggestionOnAppOpenEntity? = null,
    val navigationHistory: NavigationHistoryEntity? = null,
    val isFirstTimeAppOpen: Boolean = false,
)
