package app.store2

import app.store.LanraToState

/**
 * Read-only access to the navigation report state, implemented by LanraToStore.
 */
interface LanraToStateProvider {

    val state: LanraToState
}
