/*
 * Declares reads of the app-open suggestion and the navigation history, either of which may be
 * null, plus a pending-suggestion check.
 */
package app.store2

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

interface NavigationHistorySource {
    fun getSuggestionOnAppOpen(): SuggestionOnAppOpenEntity?
    fun getNavigationHistory(): NavigationHistoryEntity?
    fun hasPendingSuggestion(): Boolean
}
