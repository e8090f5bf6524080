package ir.obredex.navigation.ui.instruction.maneuver

/**
 * Reported when a route step names a maneuver type and modifier pair that has no drawable code.
 */
class UnknownManeuverException(maneuver: String?, modifier: String?) :
    RuntimeException("maneuver is unknown. maneuver=$maneuver modifier=$modifier")
