package app.core

import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import O2.s_2

interface NavigationStoriesRepository {
    /**
     * Fetches stories for one payload, wrapped in s_2.
     */
    fun fetchNavigationStories(payload: FetchEvriTraPayload): s_2<NavigationStoriesResponse>
}
