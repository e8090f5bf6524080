/*
 * Read-only view of the off-route navigation state, implemented by NavigationOffRouteReducer.
 */
package app.store2

import app.store.NavigationOffRouteStoreState

interface OffRouteStateHolder {

    val state: NavigationOffRouteStoreState
}
