package app.store2

import app.store.NavigationStoriesData

/**
 * Read side of the navigation stories store.
 */
interface EvriTraStore {
    val state: NavigationStoriesData
}
