/*
 * Exposes a read-only PipStoreState to its observers.
 */
package app.store2

import app.store.PipStoreState

interface PipState {
    val state: PipStoreState
}
