package app.geo.coords

import android.location.Location
import kotlin.math.roundToInt

/**
 * Values read off a location fix in the units the camera works in.
 */
object LocationCoords {
    /**
     * Speed in whole kilometres per hour; 0 when the fix has no speed. For example 10 m/s gives 36.
     */
    @JvmStatic
    fun speedOf(location: Location): Int =
        if (location.hasSpeed()) (location.speed * 3.6f).roundToInt() else 0
}
