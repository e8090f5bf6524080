/*
 * Stores each new Metrix user id as the user attribute "metrix_user_id".
 */
package app.analytics

import ir.dorravo.Metrix
import ir.dorravo.UserIdListener

class MetrixUserIdListener : UserIdListener {
    override fun onUserIdChanged(userId: String) {
        Metrix.setUserAttributes(
            mapOf(
                "metrix_user_id" to userId
            )
        )
    }
}
