package app.mapui

/**
 * The navigation banners that compete for the one banner slot, in rising priority: a banner may
 * take the slot when it is free or when the banner showing comes earlier in [actions]. A banner
 * never replaces itself.
 */
object NavigationActionFilter {

    @JvmField
    val actions: List<String> = listOf(
        "ACTION_NAVIGATION_STORY_SHOW",
        "ACTION_NAVIGATION_PARKING_SHOW_BANNER",
        "ACTION_NAVIGATION_REPORT_MARKER_CLICKED",
        "ACTION_NAVIGATION_REPORT_SHOW",
        "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE",
        "ACTION_FASTER_ROUTE_ALERT_SHOW"
    )

    /**
     * For example, a faster-route alert may replace a story, but a story may not replace a
     * faster-route alert.
     */
    @JvmStatic
    fun isActionAllowed(actionType: String, displayedAction: String?): Boolean {
        if (displayedAction == null) return true
        return actions.indexOf(actionType) > actions.indexOf(displayedAction)
    }
}
