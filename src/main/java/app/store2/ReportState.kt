/*
 * Exposes a read-only PublicPlaceCategoriesStoreState to its consumers.
 */
package app.store2

import app.store.PublicPlaceCategoriesStoreState

interface ReportState {
    val state: PublicPlaceCategoriesStoreState
}
