/*
 * Read-only view of the parking state, implemented by ParkingReducer.
 */
package app.store2

import app.store.ParkingState

interface ParkingStateHolder {

    val state: ParkingState
}
