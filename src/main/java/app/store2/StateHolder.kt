/*
 * Declares one read-only LiveLocationStoreState property for implementers to supply.
 */
package app.store2

import app.store.LiveLocationStoreState

interface StateHolder {
    val state: LiveLocationStoreState
}
