/*
 * Gives read-only access to CommuneStoreState; CommuneViewModel implements it.
 */
package app.commune

import app.store.CommuneStoreState

interface StateOwner {
    val state: CommuneStoreState
}
