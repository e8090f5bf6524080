package ir.obredex.domain.entity.stop

/**
 * Where adding a stop was started from; title is the name sent with the analytics events.
 */
enum class AddStopEventSource(val title: String) {
    MAP_LONG_CLICK("map_long_click"),
    NAVIGATION_STORY_ACTION_CLICK("navigation_story_action_click"),
    ACTIVITY_LIFECYCLE_ON_START("activity_lifecycle_on_start")
}
