/*
 * Updates a session's progress and ETA; each default date is the moment the object is built.
 */
package app.model

import java.util.Date

data class NavigationHistoryUpdate(var session: String = "",
                                   var progress: Int = 0,
                                   var eta: Date = Date(),
                                   var updateAt: Date = Date())
