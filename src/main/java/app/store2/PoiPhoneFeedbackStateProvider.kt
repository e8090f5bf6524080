/*
 * Exposes the place phone feedback state as a read-only property.
 */
package app.store2

import app.store.PoiPhoneFeedbackState

interface PoiPhoneFeedbackStateProvider {
    val state: PoiPhoneFeedbackState
}
