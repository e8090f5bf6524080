/*
 * Forwards app-open suggestion requests to the network suggestion API. Fetching translates errors
 * through DataErrorMapper. Each mark call sends one SuggestStatus value for a suggestion id and
 * returns the data source's result unchanged, errors included.
 */
package app.data.repository

import app.core.SuggestionApi
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import io.reactivex.Single
import suggest.SuggestStatus
import suggest.UpdateSuggestStatusRequest

class SuggestionRepositoryImpl(
    private val suggestionDataSource: api.SuggestionApi,
    private val dataErrorMapper: DataErrorMapper
) : SuggestionApi {

    /**
     * The request body is passed through unconverted, and only a failure is replaced with the
     * mapped exception.
     */
    override fun fetchSuggestionOnAppOpen(body: SuggestionOnAppOpenRequestBody) =
        suggestionDataSource.getSuggestionOnAppOpen(body)
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }

    /**
     * Reports the suggestion with status CLOSED.
     */
    override fun markClosed(id: String) =
        suggestionDataSource.sendSuggestionOnAppOpen(id, UpdateSuggestStatusRequest(SuggestStatus.CLOSED))

    /**
     * An accepted suggestion is reported with the ACCEPT status.
     */
    override fun markAccepted(id: String) =
        suggestionDataSource.sendSuggestionOnAppOpen(id, UpdateSuggestStatusRequest(SuggestStatus.ACCEPT))

    /**
     * Dismissing is reported with the IGNORE status rather than a separate dismiss value.
     */
    override fun markDismissed(id: String) =
        suggestionDataSource.sendSuggestionOnAppOpen(id, UpdateSuggestStatusRequest(SuggestStatus.IGNORE))

    /**
     * A rejected suggestion is reported with the REJECT status, through the same data-source call
     * as the other mark methods.
     */
    override fun markRejected(id: String) =
        suggestionDataSource.sendSuggestionOnAppOpen(id, UpdateSuggestStatusRequest(SuggestStatus.REJECT))
}
