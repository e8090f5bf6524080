/*
 * Lists five trip actions as plain enum constants with no data.
 */
package app.main

enum class TripAction {
    RESTART, NEW_TRIP, ADD_STOP, REMOVE_STOP, PARKING_DESTINATION
}
