/*
 * Gives read-only access to the category details state, implemented by PublicPlaceCategoryStore.
 */
package app.store2

import app.store.PublicPlaceCategoryDetailsStoreState

interface PublicPlaceCategoryStateProvider {

    val state: PublicPlaceCategoryDetailsStoreState
}
