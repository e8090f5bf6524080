package app.geo.coords

import android.content.Context

/**
 * How distances are written on this device: the primary unit is the language of the locale the
 * app's resources are shown in (distances are always metric).
 */
class CoordinateUnits {
    private val localeProvider = LocaleProvider()

    fun getPrimaryUnit(context: Context): String = localeProvider.getLocale(context).language
}
