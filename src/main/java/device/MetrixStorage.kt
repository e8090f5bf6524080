/*
 * Holds typed preferences, a plain boolean delegate and self-saving lists, all backed by one
 * SharedPreferences file. Typed values and lists go through adapters from the MoshiProvider, while
 * storedBoolean reads and writes the native boolean entry directly.
 */
package device

import Ca.Preference
import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Types
import core.MoshiProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The SDK's persistent values, in one private preferences file, written as JSON by [moshi].
 */
class MetrixStorage(context: Context, private val moshi: MoshiProvider) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("metrix_storage", Context.MODE_PRIVATE)

    fun <T> preference(key: String, default: T, type: Class<T>): Preference<T> =
        Preference(prefs, key, default, moshi.adapterFor(type))

    fun <T> storedObject(key: String, default: T, type: Class<T>): Preference<T> = preference(key, default, type)

    fun storedBoolean(key: String, default: Boolean): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                // apply writes in the background, so the new value reads back at once but may not
                // yet be on disk.
                prefs.edit().putBoolean(key, value).apply()
            }
        }

    fun <T> storedList(key: String, type: Class<T>): StoredList<T> = StoredList(key, type)

    /**
     * A list read once from storage. Adding, removing and clearing write it back at once; [save]
     * writes it after its items themselves have been changed.
     */
    inner class StoredList<T>(private val key: String, type: Class<T>) : ArrayList<T>() {
        // An adapter for List<T>, built from the element class because T is erased at run time.
        private val adapter = moshi.adapterForType<List<T>>(Types.newParameterizedType(List::class.java, type))

        init {
            prefs.getString(key, null)?.let { json ->
                try {
                    // super.addAll bypasses the overridden addAll, so loading doesn't write the
                    // list straight back.
                    adapter.fromJson(json)?.let { super.addAll(it) }
                } catch (e: Exception) {
                    // Unreadable JSON is dropped from storage and the list starts empty.
                    prefs.edit().remove(key).apply()
                }
            }
        }

        fun save() {
            // Serializes a plain ArrayList copy; each call rewrites the whole list under key.
            prefs.edit().putString(key, adapter.toJson(ArrayList(this))).apply()
        }

        override fun add(element: T): Boolean = super.add(element).also { save() }

        override fun addAll(elements: Collection<T>): Boolean = super.addAll(elements).also { save() }

        override fun remove(element: T): Boolean = super.remove(element).also { save() }

        // The argument becomes a set so that each contains check during removal is a hash lookup;
        // the list is saved whether or not anything was removed.
        override fun removeAll(elements: Collection<T>): Boolean = super.removeAll(elements.toSet()).also { save() }

        override fun clear() {
            super.clear()
            save()
        }
    }
}
