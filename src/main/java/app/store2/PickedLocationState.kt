/*
 * Read-only access to a picked map location and the last feedback error.
 */
package app.store2

import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException

interface PickedLocationState {
    val pickedLatLng: PickedLatLngEntity?

    val feedbackError: BaladException?
}
