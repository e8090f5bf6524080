/*
 * Carries a session and whether it was reported, defaulting to an empty session and false.
 */
package app.model

data class NavigationHistoryUpdateReport(var session: String = "", var isReported: Boolean = false)
