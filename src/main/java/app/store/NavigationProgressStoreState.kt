package app.store

import app.core.NavigationProgressTracker
import ir.obredex.domain.entity.navigation.NavigationProgressEntity

/**
 * Immutable state, changed through copy(): the latest navigation progress and the latest location
 * update that failed or was skipped, each kept apart so that one never clears another.
 */
data class NavigationProgressStoreState(
    val navigationProgress: NavigationProgressEntity? = null,
    val locationUpdateFailed: NavigationProgressTracker.LocationUpdateResult.LocationUpdateFailed? = null,
    val locationUpdateSkipped: NavigationProgressTracker.LocationUpdateResult.LocationUpdateSkipped? = null
)
