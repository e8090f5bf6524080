/*
 * Read-only access to navigation event state, whose route progress feeds story analytics.
 */
package app.store2

import app.store.NavigationEventStoreState

interface NavigationEventStore {
    val state: NavigationEventStoreState
}
