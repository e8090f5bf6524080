package app.store2

import app.store.NavigationAlternativeRoutesStoreState

/**
 * Read side of the alternative routes store.
 */
interface AStateProvider {
    fun getState(): NavigationAlternativeRoutesStoreState
}
