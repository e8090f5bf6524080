/*
 * A fun interface, so a Kotlin lambda can stand in for a listener.
 */
package ir.dorravo

fun interface UserIdListener {
    fun onUserIdChanged(userId: String)
}
