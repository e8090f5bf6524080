/*
 * Read-only view of a GNSSJammingStoreState plus a check for existing feedback.
 */
package app.store2

import app.store.GNSSJammingStoreState

interface MapFeedbackState {
    val state: GNSSJammingStoreState

    fun hasFeedback(): Boolean
}
