package app.mapui

/**
 * Ranks navigation overlay actions by their position in the list and decides whether a new action
 * may follow the last one.
 */
object OneShotEvent {

    private val ACTIONS = listOf(
        "ACTION_NAVIGATION_REPORT_MARKER_CLICKED",
        "ACTION_FASTER_ROUTE_ALERT_SHOW",
        "ACTION_NAVIGATION_STORY_SHOW",
        "ACTION_NAVIGATION_REPORT_SHOW_AS_QUESTIONNAIRE",
        "ACTION_NAVIGATION_REPORT_SHOW",
        "ACTION_NAVIGATION_PARKING_SHOW_BANNER"
    )

    fun getActions() = ACTIONS

    /**
     * Allowed when the last action is null or unranked, or ranks later than the new action. After
     * ACTION_NAVIGATION_STORY_SHOW (index 2), ACTION_FASTER_ROUTE_ALERT_SHOW (index 1) is allowed,
     * but ACTION_NAVIGATION_REPORT_SHOW (index 4) and a repeat of the same action are not. An
     * unranked new action (index -1) is always allowed.
     */
    fun isActionAllowed(action: String, lastAction: String?): Boolean =
        lastAction !in ACTIONS || ACTIONS.indexOf(lastAction) > ACTIONS.indexOf(action)
}
