/*
 * Base for the preference stores here: each subclass passes in a SharedPreferences file and writes
 * values through save, which picks the typed put method from the runtime type of the value.
 */
package app.preferences

import android.annotation.SuppressLint
import android.content.SharedPreferences

abstract class BasePreferences(val preferences: SharedPreferences) {

    @SuppressLint("ApplySharedPref")
    fun <T> save(name: String, o: T) {
        // commit() writes synchronously before returning, which is what the lint suppression above
        // allows.
        preferences.edit().apply {
            // Types outside this list, such as Double, throw, so callers convert first, as
            // setCameraPosition does with toFloat.
            when (o) {
                is String -> putString(name, o)
                is Int -> putInt(name, o)
                is Long -> putLong(name, o)
                is Boolean -> putBoolean(name, o)
                is Float -> putFloat(name, o)
                is Set<*> -> putStringSet(name, o as Set<String>)
                else -> throw IllegalArgumentException("This type can not be saved into preferences")
            }
        }.commit()
    }

}
