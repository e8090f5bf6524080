/*
 * Exposes the alternative-routes navigation state as a read-only property.
 */
package app.store2

import app.store.NavigationAlternativeRoutesStoreState

interface NavigationAlternativeRoutesStateProvider {
    val state: NavigationAlternativeRoutesStoreState
}
