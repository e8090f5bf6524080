package app.geo.coords

import android.content.Context
import java.util.Locale

/**
 * The locale the app's resources are shown in: the first locale of the configuration, or the
 * default locale when the configuration has none.
 */
class LocaleProvider {
    fun getLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }
}
