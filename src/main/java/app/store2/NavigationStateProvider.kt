package app.store2

import app.store.NavigationState2

/**
 * Exposes NavigationState read-only, since no setter is declared.
 */
interface NavigationStateProvider {
    val navigationState: NavigationState2
}
