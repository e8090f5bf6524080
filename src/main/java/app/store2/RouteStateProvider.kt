/*
 * Read-only access to the current ExploreFeedStoreState through state.
 */
package app.store2

import app.store.ExploreFeedStoreState

interface RouteStateProvider {
    val state: ExploreFeedStoreState
}
