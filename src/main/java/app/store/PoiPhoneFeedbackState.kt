package app.store

import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity

/**
 * Immutable state, changed through copy(): the feedback asked for a phone number of a POI. All
 * fields are null while no feedback is pending.
 */
data class PoiPhoneFeedbackState(
    /** Token of the POI whose phone was called. */
    val id: String? = null,
    /** The phone number that was called. */
    val phone: String? = null,
    val entity: PoiPhoneFeedbackEntity? = null
)
