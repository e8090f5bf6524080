/*
 * Exposes a read-only NavigationProgressStoreState to consumers of navigation progress.
 */
package app.store2

import app.store.NavigationProgressStoreState

interface NavigationProgressStateHolder {
    val state: NavigationProgressStoreState
}
