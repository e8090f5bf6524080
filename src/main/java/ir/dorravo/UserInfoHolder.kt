package ir.dorravo

import device.MetrixStorage

/**
 * The user id that the server gave this install; it is stored, and a new id is told to
 * [onUserIdChanged].
 */
class UserInfoHolder(metrixStorage: MetrixStorage) {

    private val storedUserId = metrixStorage.preference("user_id", "", String::class.java)

    var onUserIdChanged: ((String) -> Unit)? = null

    fun userId(): String = storedUserId.get()

    fun setUserId(userId: String) {
        if (userId == storedUserId.get()) return
        storedUserId.set(userId)
        onUserIdChanged?.invoke(userId)
    }
}
