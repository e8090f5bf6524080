/*
 * Holds a fixed set of action type strings in the companion object.
 */
package app.core

class NavigationActions<S> {

    companion object {
        @JvmField
        val navigationActions: Set<String> = setOf(
                "ACTION_CONNECTIVITY_STATE_CHANGED",
                "ACTION_LOCATION_PERMISSION_GRANTED",
                "ACTION_CAMERA_BOUND_RECEIVED",
                "ACTION_LOCATION_UPDATE",
                "ACTION_CURRENT_CAMERA_UPDATE",
                "ACTION_GNSS_STATUS_UPDATED",
                "ACTION_NAVIGATION_MUSIC_POSITION_CHANGED",
                "ACTION_NAVIGATION_REPORT_UPDATE_DISTANCE",
                "ACTION_UPDATE_ROUTE_PROGRESS",
                "ACTION_NAVIGATION_PROGRESS_CHANGED",
                "ACTION_AIR_POLLUTION_NODE_UPDATE",
                "ACTION_NAVIGATION_STORY_UPDATE_CURRENT_SPEED"
        )
    }
}
