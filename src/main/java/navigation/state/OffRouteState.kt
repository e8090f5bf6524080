package navigation.state

data class OffRouteState(
    val isOutOfRouteDriving: Boolean,
    val shouldRequestOffRoute: Boolean,
    val shouldAskUserForReroute: Boolean,
    val isFlightModeDriving: Boolean
) {
    /**
     * True while driving off route or while an off-route request is pending.
     */
    val isOutOfRouteOrRerouteRequested
        get() = isOutOfRouteDriving || shouldRequestOffRoute

    val isOffRoute: Boolean
        get() = isOutOfRouteDriving

    /**
     * True while an off-route request is pending.
     */
    val isRerouting: Boolean
        get() = shouldRequestOffRoute

    /**
     * True while the driver is to be asked whether to reroute.
     */
    val isAlertActive: Boolean
        get() = shouldAskUserForReroute
}
