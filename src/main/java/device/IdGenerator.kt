package device

import java.security.SecureRandom

/**
 * Random ids for events, parcels and sessions, from lower-case letters and digits.
 */
class IdGenerator {

    /** A new session id, 36 characters long. */
    fun generate(): String = generateId(36)

    companion object {

        private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

        private val random = SecureRandom()

        @JvmStatic
        fun generateId(length: Int): String {
            val id = StringBuilder(length)
            repeat(length) { id.append(CHARS[random.nextInt(CHARS.length)]) }
            return id.toString()
        }
    }
}
