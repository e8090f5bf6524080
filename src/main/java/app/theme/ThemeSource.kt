package app.theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.preferences.BasePreferences

/**
 * Keeps the chosen [ThemeMode] in its own preferences file and applies it to the app's night
 * mode when it is set. Until a mode is chosen it reads AUTO.
 */
class ThemeSource(context: Context) : BasePreferences(
    context.getSharedPreferences("theme_pref", Context.MODE_PRIVATE)
) {

    var themeMode: ThemeMode
        get() = preferences.getString(PREF_KEY_THEME_MODE, null)
            ?.let { name -> ThemeMode.values().firstOrNull { it.name == name } }
            ?: ThemeMode.AUTO
        set(value) {
            save(PREF_KEY_THEME_MODE, value.name)
            AppCompatDelegate.setDefaultNightMode(value.nightMode)
        }

    companion object {
        private const val PREF_KEY_THEME_MODE = "pref_key_theme_mode"
    }
}
