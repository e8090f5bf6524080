package geo

import android.content.Context
import app.geo.coords.LocaleProvider

/**
 * The language of the device's locale (for example "fa"), for instructions when the route names
 * none.
 */
class LanguageResolver {
    private val localeProvider = LocaleProvider()

    fun resolve(context: Context): String = localeProvider.getLocale(context).language
}
