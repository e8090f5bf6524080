package app.theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * The user's choice of light or dark map and screens; AUTO follows the system.
 */
enum class ThemeMode(val nightMode: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    AUTO(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
}
