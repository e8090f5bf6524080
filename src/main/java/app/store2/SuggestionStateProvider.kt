/*
 * Lets readers get an UploadImageStoreState through one read-only state property.
 */
package app.store2

import app.store.UploadImageStoreState

interface SuggestionStateProvider {
    val state: UploadImageStoreState
}
