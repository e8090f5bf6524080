/*
 * Gathers drawable resource ids for turn-by-turn maneuvers, one per maneuver and side, and a few
 * icons for the navigation screen. Every field is a static final int read from R, so a caller
 * picks an icon by naming a constant; nothing here maps a maneuver to an id at runtime. Because
 * resource ids are assigned at build time, code should keep the constant rather than persist the
 * number across builds.
 */
package app.resources;

import ir.obredex.R;

/**
 * Drawables for the turn-by-turn maneuvers, one per maneuver and side, and the navigation screen's
 * own icons. Values come from the generated R class.
 */
public final class ManeuverConstants {

    /**
     * Maneuvers with no side have one drawable; sided variants add _LEFT and _RIGHT, and turns
     * also add SLIGHT and SHARP degrees.
     */
    public static final int STRAIGHT = R.drawable.ic_maneuver_straight;
    public static final int UTURN = R.drawable.ic_maneuver_uturn;
    public static final int UTURN_RIGHT = R.drawable.ic_maneuver_uturn_right;
    public static final int TURN_LEFT = R.drawable.ic_maneuver_turn_left;
    public static final int TURN_RIGHT = R.drawable.ic_maneuver_turn_right;
    public static final int TURN_SLIGHT_LEFT = R.drawable.ic_maneuver_turn_slight_left;
    public static final int TURN_SLIGHT_RIGHT = R.drawable.ic_maneuver_turn_slight_right;
    public static final int TURN_SHARP_LEFT = R.drawable.ic_maneuver_turn_sharp_left;
    public static final int TURN_SHARP_RIGHT = R.drawable.ic_maneuver_turn_sharp_right;
    /**
     * DEPART and ARRIVE each have a neutral icon plus one per side.
     */
    public static final int DEPART = R.drawable.ic_maneuver_depart;
    public static final int DEPART_LEFT = R.drawable.ic_maneuver_depart_left;
    public static final int DEPART_RIGHT = R.drawable.ic_maneuver_depart_right;
    public static final int ARRIVE = R.drawable.ic_maneuver_arrive;
    public static final int ARRIVE_LEFT = R.drawable.ic_maneuver_arrive_left;
    public static final int ARRIVE_RIGHT = R.drawable.ic_maneuver_arrive_right;
    /**
     * FORK has six variants: neutral, each side, each slight side and straight.
     */
    public static final int FORK = R.drawable.ic_maneuver_fork;
    public static final int FORK_LEFT = R.drawable.ic_maneuver_fork_left;
    public static final int FORK_RIGHT = R.drawable.ic_maneuver_fork_right;
    public static final int FORK_SLIGHT_LEFT = R.drawable.ic_maneuver_fork_slight_left;
    public static final int FORK_SLIGHT_RIGHT = R.drawable.ic_maneuver_fork_slight_right;
    public static final int FORK_STRAIGHT = R.drawable.ic_maneuver_fork_straight;
    /**
     * MERGE has only sided variants and no neutral drawable, so a caller must choose a side or
     * fall back elsewhere.
     */
    public static final int MERGE_LEFT = R.drawable.ic_maneuver_merge_left;
    public static final int MERGE_RIGHT = R.drawable.ic_maneuver_merge_right;
    public static final int MERGE_SLIGHT_LEFT = R.drawable.ic_maneuver_merge_slight_left;
    public static final int MERGE_SLIGHT_RIGHT = R.drawable.ic_maneuver_merge_slight_right;
    public static final int OFF_RAMP_LEFT = R.drawable.ic_maneuver_off_ramp_left;
    public static final int OFF_RAMP_RIGHT = R.drawable.ic_maneuver_off_ramp_right;
    public static final int OFF_RAMP_SLIGHT_LEFT = R.drawable.ic_maneuver_off_ramp_slight_left;
    public static final int OFF_RAMP_SLIGHT_RIGHT = R.drawable.ic_maneuver_off_ramp_slight_right;
    /**
     * END_OF_ROAD likewise exists only for left and right.
     */
    public static final int END_OF_ROAD_LEFT = R.drawable.ic_maneuver_end_of_road_left;
    public static final int END_OF_ROAD_RIGHT = R.drawable.ic_maneuver_end_of_road_right;
    /**
     * ROUNDABOUT is the general icon, used when no numbered exit applies.
     */
    public static final int ROUNDABOUT = R.drawable.ic_maneuver_roundabout;
    /**
     * Numbered exit icons run from 1 to 8; an exit past 8 has no drawable of its own here.
     */
    public static final int ROUNDABOUT_EXIT_1 = R.drawable.ic_maneuver_roundabout_exit_1;
    public static final int ROUNDABOUT_EXIT_2 = R.drawable.ic_maneuver_roundabout_exit_2;
    public static final int ROUNDABOUT_EXIT_3 = R.drawable.ic_maneuver_roundabout_exit_3;
    public static final int ROUNDABOUT_EXIT_4 = R.drawable.ic_maneuver_roundabout_exit_4;
    public static final int ROUNDABOUT_EXIT_5 = R.drawable.ic_maneuver_roundabout_exit_5;
    public static final int ROUNDABOUT_EXIT_6 = R.drawable.ic_maneuver_roundabout_exit_6;
    public static final int ROUNDABOUT_EXIT_7 = R.drawable.ic_maneuver_roundabout_exit_7;
    public static final int ROUNDABOUT_EXIT_8 = R.drawable.ic_maneuver_roundabout_exit_8;

    /**
     * The fields from here on are named in lower camel case and hold the screen's own icons: the
     * navigation notification, GPS, thumbs up, thumbs down and comment drawables.
     */
    public static final int notificationIcon = R.drawable.ic_navigation_notification;

    public static final int gpsDrawable = R.drawable.ic_navigation_gps;

    public static final int thumbsUpIcon = R.drawable.ic_thumbs_up;

    public static final int thumbsDownIcon = R.drawable.ic_thumbs_down;

    public static final int commentIcon = R.drawable.ic_comment;

    /**
     * The class holds only static ids, so it is never instantiated.
     */
    private ManeuverConstants() {
    }
}
