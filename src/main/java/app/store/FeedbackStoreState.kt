/*
 * Holds the picked location, the feedback entity and any feedback error, all null by default.
 */
package app.store

import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity

data class FeedbackStoreState(
    val pickedLocation: PickedLatLngEntity? = null,
    val feedbackEntity: FeedbackEntity? = null,
    val feedbackError: BaladException? = null
)
