/*
 * Read-only access to the product menu state.
 */
package app.store2

import app.store.ProductMenuState

interface ProductMenuStore {
    val productMenuState: ProductMenuState
}
