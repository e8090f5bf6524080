/*
 * Keeps dynamic layer visibility in its own preference file, one Boolean per layer id. Single
 * flags are read and written by id, and the list getter scans the whole file.
 */
package app.preferences

import android.content.Context
import android.util.Pair

class DynamicLayersPreferences(context: Context) : BasePreferences(
    context.getSharedPreferences("pref_dynamic_layers_visibility", Context.MODE_PRIVATE)
) {

    val dynamicLayersVisibility: List<Pair<String, Boolean>>
        get() =
            mutableListOf<Pair<String, Boolean>>().apply {
                // Non-Boolean entries are skipped.
                preferences.all.forEach { (key, value) ->
                    if (value is Boolean) {
                        add(Pair(key, value))
                    }
                }
            }

    fun isDynamicLayerVisible(dynamicId: String): Boolean {
        // Unknown ids read as hidden.
        return preferences.getBoolean(dynamicId, false)
    }

    fun setDynamicLayerVisible(dynamicId: String, value: Boolean) {
        save(dynamicId, value)
    }
}
