/*
 * Gives read-only access to the current GalleryState, implemented by GalleryStore.
 */
package app.store2

import app.store.GalleryState

interface GalleryStateProvider {
    val state: GalleryState
}
