/*
 * Endpoints for suggestions on app open. A POST requests a suggestion, and a PUT reports its
 * status back under the suggestion's token.
 */
package api

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import suggest.UpdateSuggestStatusRequest

interface SuggestionApi {
    /**
     * Completable, so only the success or failure of the status update is reported.
     */
    @PUT("suggest/{token}/")
    fun sendSuggestionOnAppOpen(
        @Path("token") token: String,
        @Body req: UpdateSuggestStatusRequest,
    ): Completable

    @POST("suggest/")
    fun getSuggestionOnAppOpen(
        @Body body: SuggestionOnAppOpenRequestBody,
    ): Single<SuggestionOnAppOpenResponseEntity>
}
