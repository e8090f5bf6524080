package app.store2

import app.store.NavigationBannersCoordinatorStoreState

/**
 * Read side of the store that decides which banner shows during navigation.
 */
interface BStateProvider {
    val state: NavigationBannersCoordinatorStoreState
}
