/*
 * Converts a maneuver type string and its modifier string into a ManeuverConstants code for
 * display. The lookup matches exact, case-sensitive strings, so "Left" does not match "left".
 * resolveManeuver wraps the lookup: when no code is found, it reports an UnknownManeuverException
 * through ErrorLogger and falls back to STRAIGHT. depart, fork, roundabout and arrive accept any
 * modifier through a generic default. turn, continue, merge, off ramp and end of road yield null
 * for modifiers they do not list.
 */
package app.navigation.maneuver

import app.resources.ManeuverConstants
import ir.obredex.navigation.ui.instruction.maneuver.UnknownManeuverException
import app.util.ErrorLogger

object ManeuverResolver {

    @JvmStatic
    fun resolveManeuver(manu: String?, modifier: String?): Int {
        val maneuver = findManeuverCode(manu, modifier)
        // Example: "turn" with a null modifier finds no code, so it is reported and drawn as
        // STRAIGHT.
        if (maneuver == null) {
            ErrorLogger.getInstance().report(UnknownManeuverException(manu, modifier))
            return ManeuverConstants.STRAIGHT
        }
        return maneuver
    }

    /**
     * A null manu matches no branch and returns null. A null modifier gets the generic code for
     * depart, fork, roundabout and arrive, and null elsewhere.
     */
    private fun findManeuverCode(manu: String?, modifier: String?): Int? {

        return when (manu) {
            "depart" -> when (modifier) {
                "right" -> ManeuverConstants.DEPART_RIGHT
                "left" -> ManeuverConstants.DEPART_LEFT
                else -> ManeuverConstants.DEPART
            }
            "turn" -> {
                // "uturn left" and plain "uturn" share UTURN; only the right-hand U-turn has its
                // own code. "straight" maps to the plain STRAIGHT, not a turn-specific code.
                when (modifier) {
                    "uturn left" -> ManeuverConstants.UTURN
                    "uturn right" -> ManeuverConstants.UTURN_RIGHT
                    "uturn" -> ManeuverConstants.UTURN
                    "slight right" -> ManeuverConstants.TURN_SLIGHT_RIGHT
                    "slight left" -> ManeuverConstants.TURN_SLIGHT_LEFT
                    "sharp left" -> ManeuverConstants.TURN_SHARP_LEFT
                    "sharp right" -> ManeuverConstants.TURN_SHARP_RIGHT
                    "left" -> ManeuverConstants.TURN_LEFT
                    "right" -> ManeuverConstants.TURN_RIGHT
                    "straight" -> ManeuverConstants.STRAIGHT
                    else -> null
                }
            }

            "fork" -> when (modifier) {
                "left" -> ManeuverConstants.FORK_LEFT
                "right" -> ManeuverConstants.FORK_RIGHT
                "slight left" -> ManeuverConstants.FORK_SLIGHT_LEFT
                "slight right" -> ManeuverConstants.FORK_SLIGHT_RIGHT
                "straight" -> ManeuverConstants.FORK_STRAIGHT
                else -> ManeuverConstants.FORK
            }

            "continue" -> when (modifier) {
                "straight" -> ManeuverConstants.STRAIGHT
                "uturn" -> ManeuverConstants.UTURN
                "uturn left" -> ManeuverConstants.UTURN
                "uturn right" -> ManeuverConstants.UTURN_RIGHT
                else -> null
            }
            "roundabout" -> {
                // Only exit_1 to exit_8 have their own codes. For example, "exit_9" gives the
                // generic ROUNDABOUT and is not reported.
                when (modifier) {
                    "exit_1" -> ManeuverConstants.ROUNDABOUT_EXIT_1
                    "exit_2" -> ManeuverConstants.ROUNDABOUT_EXIT_2
                    "exit_3" -> ManeuverConstants.ROUNDABOUT_EXIT_3
                    "exit_4" -> ManeuverConstants.ROUNDABOUT_EXIT_4
                    "exit_5" -> ManeuverConstants.ROUNDABOUT_EXIT_5
                    "exit_6" -> ManeuverConstants.ROUNDABOUT_EXIT_6
                    "exit_7" -> ManeuverConstants.ROUNDABOUT_EXIT_7
                    "exit_8" -> ManeuverConstants.ROUNDABOUT_EXIT_8
                    else -> ManeuverConstants.ROUNDABOUT
                }
            }
            "arrive" -> when (modifier) {
                "right" -> ManeuverConstants.ARRIVE_RIGHT
                "left" -> ManeuverConstants.ARRIVE_LEFT
                else -> ManeuverConstants.ARRIVE
            }
            "merge" -> when (modifier) {
                "right" -> ManeuverConstants.MERGE_RIGHT
                "left" -> ManeuverConstants.MERGE_LEFT
                "slight right" -> ManeuverConstants.MERGE_SLIGHT_RIGHT
                "slight left" -> ManeuverConstants.MERGE_SLIGHT_LEFT
                "straight" -> ManeuverConstants.STRAIGHT
                else -> null
            }
            "off ramp" -> {
                // Unlike fork, there is no straight or generic case here, so "off ramp" with
                // "straight" is reported and shown as STRAIGHT.
                when (modifier) {
                    "left" -> ManeuverConstants.OFF_RAMP_LEFT
                    "right" -> ManeuverConstants.OFF_RAMP_RIGHT
                    "slight right" -> ManeuverConstants.OFF_RAMP_SLIGHT_RIGHT
                    "slight left" -> ManeuverConstants.OFF_RAMP_SLIGHT_LEFT
                    else -> null
                }
            }
            "end of road" -> when (modifier) {
                "left" -> ManeuverConstants.END_OF_ROAD_LEFT
                "right" -> ManeuverConstants.END_OF_ROAD_RIGHT
                else -> null
            }
            else -> null
        }
    }
}
