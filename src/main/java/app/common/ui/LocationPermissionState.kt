/*
 * The possible outcomes; parsePermissionResult returns NONE for results it does not recognize.
 */
package app.common.ui

enum class LocationPermissionState {
    PRECISE,
    APPROXIMATE,
    NOT_GRANTED,
    NONE
}
