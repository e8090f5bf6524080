/*
 * Exposes the navigation banners coordinator state as a read-only property.
 */
package app.store2

import app.store.NavigationBannersCoordinatorStoreState

interface NavigationBannersCoordinatorStateProvider {
    val state: NavigationBannersCoordinatorStoreState
}
