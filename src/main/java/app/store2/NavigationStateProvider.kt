package app.store2

import app.store.NavigationState

/**
 * Exposes NavigationState read-only, since no setter is declared.
 */
interface NavigationStateProvider {
    val navigationState: NavigationState
}
