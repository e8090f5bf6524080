/*
 * Pairs a navigation session with its consumed flag, defaulting to an empty session and false.
 */
package app.model

data class NavigationHistoryConsume(var session: String = "", var consumed: Boolean = false)
