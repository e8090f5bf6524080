package app.store2

import app.store.DeepLinkStoreState

/**
 * Read side of the deep link store.
 */
interface IStateProvider {
    val state: DeepLinkStoreState
}
