/*
 * Passes a navigation stories request straight to the remote API. The payload's origin,
 * destination and current-location strings, its timing values and its way identifiers are spread
 * into separate arguments in a fixed order, and the API's Single is returned unchanged.
 */
package app.data.repository

import api.NavigationStoriesApi
import app.core.NavigationStoriesRepository
import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import io.reactivex.Single

class EvriTraRepositoryImpl(
    private val evriTraDataSource: NavigationStoriesApi
) : NavigationStoriesRepository {

    override fun fetchNavigationStories(payload: FetchEvriTraPayload): Single<NavigationStoriesResponse> {
        return evriTraDataSource.getStory(
            payload.originAsString,
            payload.destinationAsString,
            payload.currentLocationAsString,
            payload.trafficStoryMinutesRemaining,
            payload.elapsedTimeInSeconds,
            payload.remainingTimeInSeconds,
            payload.wayId,
            payload.wayName
        )
    }
}
