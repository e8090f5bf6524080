package app.store

/**
 * Where the search for parkings near the destination stands.
 */
enum class ParkingStatus {
    REQUESTED,
    SUCCEED,
    NOT_AVAILABLE,
    FAILED,
    SHOWED
}
