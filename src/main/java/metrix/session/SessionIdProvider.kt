package metrix.session

import device.IdGenerator
import device.MetrixStorage

/**
 * The current session's id and number; both are stored, and a new session takes a new id and the
 * next number.
 */
class SessionIdProvider(metrixStorage: MetrixStorage) {

    private val storedId = metrixStorage.preference("session_id", "", String::class.java)
    private val storedNumber = metrixStorage.preference("session_number", 0, Int::class.javaObjectType)

    val sessionId: String
        get() = storedId.get().ifEmpty { IdGenerator.generateId(36).also { storedId.set(it) } }

    val sessionNumber: Int
        get() = storedNumber.get()

    fun sessionCount(): Int = sessionNumber + 1

    fun renewSession() {
        storedId.set(IdGenerator.generateId(36))
        storedNumber.set(storedNumber.get() + 1)
    }
}
