package app.store

import ir.obredex.domain.entity.evritra.EvriTraEntity
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

/**
 * Immutable state, changed through copy(): the stories to show, their conditions and the id of
 * the current story. Stories stay null while none is shown.
 */
data class NavigationStoriesData(
    val stories: List<EvriTraEntity>? = null,
    val conditions: NavigationStoriesResponse.Conditions? = null,
    val id: String? = null
) {
    val isStoryAvailable: Boolean
        get() = !stories.isNullOrEmpty()
}
