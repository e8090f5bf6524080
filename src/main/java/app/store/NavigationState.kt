package app.store

/**
 * Immutable state of the views over the navigation map, changed through copy(): whether the
 * instruction list and the report panel are open, and the flags derived from them and from the
 * other navigation stores. The defaults are those of a navigation with nothing open.
 */
data class NavigationState(
    val instructionListVisible: Boolean = false,
    val reportPanelShown: Boolean = false,
    val instructionListShown: Boolean = true,
    val reportPanelHidden: Boolean = true,
    val navigationIdle: Boolean = true,
    val notVisible: Boolean = true,
    val neitherVisible: Boolean = true,
    val coordinatorHidden: Boolean = false
) {
    /**
     * The flags under the names the navigation view model reads. The in-route report panel
     * closes itself when this flag turns on while the panel was shown; neitherVisible is the one
     * derived flag that is off while the panel is shown, so the panel stays open in either
     * orientation.
     */
    val isGnssAlert: Boolean
        get() = neitherVisible

    val isNavigationActive: Boolean
        get() = reportPanelShown

    val isRerouteStatus: Boolean
        get() = instructionListShown

    val isNavigationFinished: Boolean
        get() = navigationIdle

    val isBannerVisible: Boolean
        get() = notVisible

    val isOffRoute: Boolean
        get() = coordinatorHidden

    val isCompassVisible: Boolean
        get() = reportPanelHidden
}
