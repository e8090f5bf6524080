package app.core

import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

import reactive.CompletableResult
import reactive.Single

interface SuggestionApi {
    fun fetchSuggestionOnAppOpen(body: SuggestionOnAppOpenRequestBody): Single<SuggestionOnAppOpenResponseEntity>
    /**
     * The mark calls report a suggestion outcome keyed by sessionId, returning only completion or
     * failure.
     */
    fun markShown(sessionId: String): CompletableResult
    fun markAccepted(sessionId: String): CompletableResult
    fun markDismissed(sessionId: String): CompletableResult
    fun markRejected(sessionId: String): CompletableResult
}
