/*
 * Exposes an ExploreListingsStoreState to whatever code reads the store's state.
 */
package app.store2

import app.store.ExploreListingsStoreState

interface StoreStateHolder {
    val state: ExploreListingsStoreState

}
