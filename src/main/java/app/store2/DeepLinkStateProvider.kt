/*
 * Exposes the deep-link store state as a read-only property.
 */
package app.store2

import app.store.DeepLinkStoreState

interface DeepLinkStateProvider {
    val state: DeepLinkStoreState
}
