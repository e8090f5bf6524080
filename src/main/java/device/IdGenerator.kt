package device

import java.security.SecureRandom

/**
 * Random ids for events and parcels, from lower-case letters and digits.
 */
object IdGenerator {

    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    private val random = SecureRandom()

    @JvmStatic
    fun generateId(length: Int): String {
        val id = StringBuilder(length)
        repeat(length) { id.append(CHARS[random.nextInt(CHARS.length)]) }
        return id.toString()
    }
}
