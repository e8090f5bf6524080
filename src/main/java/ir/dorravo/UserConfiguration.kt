package ir.dorravo

import java.util.Collections

/**
 * The attributes that the app has set for its user; they go with every parcel.
 */
class UserConfiguration {
    val userAttributes: MutableMap<String, String?> = Collections.synchronizedMap(LinkedHashMap())

    fun snapshot(): Map<String, String?> = synchronized(userAttributes) { LinkedHashMap(userAttributes) }
}
