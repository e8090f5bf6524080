/*
 * Declares an RxJava Single fetch of the app-open suggestion. Four Completable calls, each taking
 * a sessionId, mark it closed, accepted, dismissed or rejected.
 */
package app.core

import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

import io.reactivex.Completable
import io.reactivex.Single

interface SuggestionApi {
    fun fetchSuggestionOnAppOpen(body: SuggestionOnAppOpenRequestBody): Single<SuggestionOnAppOpenResponseEntity>
    fun markClosed(sessionId: String): Completable
    fun markAccepted(sessionId: String): Completable
    fun markDismissed(sessionId: String): Completable
    fun markRejected(sessionId: String): Completable
}
