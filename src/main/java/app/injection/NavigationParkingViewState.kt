/*
 * Parking UI state; defaults mean hidden with a count of zero.
 */
package app.injection

data class NavigationParkingViewState(
    val isVisible: Boolean = false,
    val parkingCount: Int = 0
)
