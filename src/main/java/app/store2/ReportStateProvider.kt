/*
 * Read-only access to the current NavigationMusicStoreState through state.
 */
package app.store2

import app.store.NavigationMusicStoreState

interface ReportStateProvider {
    val state: NavigationMusicStoreState
}
