package app.core

import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import io.reactivex.Single

interface NavigationStoriesRepository {
    /**
     * Fetches stories for one payload, wrapped in Single.
     */
    fun fetchNavigationStories(payload: FetchEvriTraPayload): Single<NavigationStoriesResponse>
}
