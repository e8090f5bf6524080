/*
 * Keeps one typed value in SharedPreferences as a JSON string, converted by the Moshi adapter it
 * is given. The same get and set work as plain calls and, through getValue and setValue, as a
 * Kotlin delegated property, so a property declared "by" a Preference reads and writes the stored
 * value.
 */
package Ca

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One value stored as JSON under [key]; [default] is read until a value is written.
 */
class Preference<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T,
    private val adapter: JsonAdapter<T>
) : ReadWriteProperty<Any?, T> {

    fun get(): T {
        val json = prefs.getString(key, null) ?: return default
        return try {
            adapter.fromJson(json) ?: default
        } catch (e: Exception) {
            // Malformed JSON or an adapter failure returns [default] instead of throwing. The
            // unreadable string stays stored until the next set replaces it.
            default
        }
    }

    fun set(value: T) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get() right after this call already sees the new value.
        prefs.edit().putString(key, adapter.toJson(value)).apply()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
