package app.util

import android.location.Location
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import kotlin.math.roundToInt

object GeoUtils {

    @JvmStatic
    fun boundsToString(boundingBox: BoundingBox): String {
        // The order is west,south,east,north; a box spanning longitude 51.0–51.6 and latitude
        // 35.5–35.9 gives "51.0,35.5,51.6,35.9".
        return "${boundingBox.west()},${boundingBox.south()},${boundingBox.east()},${boundingBox.north()}"
    }

    @JvmStatic
    fun containsBox(mainBox: BoundingBox, checkingBox: BoundingBox): Boolean {
        // The comparisons are strict, so a box that shares any edge with mainBox is not contained,
        // unlike containsPoint, where edges count as inside.
        return checkingBox.west() > mainBox.west() && checkingBox.north() < mainBox.north()
            && checkingBox.east() < mainBox.east() && checkingBox.south() > mainBox.south()
    }

    @JvmStatic
    fun containsPoint(box: BoundingBox, point: Point): Boolean {
        val longitude = point.longitude()
        val latitude = point.latitude()
        return longitude >= box.west() && longitude <= box.east() && latitude >=
            box.south() && latitude <= box.north()
    }

    /**
     * The fix's speed in whole km/h (0 when the fix has none): the navigation screen's speedometer
     * shows it and the stories compare it with their limit in km/h.
     */
    @JvmStatic
    fun accuracyOf(location: Location): Int = (location.speed * 3.6).roundToInt()

    @JvmStatic
    fun isValidPoint(point: Point?): Boolean {
        // The bounds are inclusive, so exactly ±90 latitude and ±180 longitude are valid.
        return (point != null && point.latitude() >= -90.0 && point.latitude() <= 90.0 &&
            point.longitude() >= -180.0 && point.longitude() <= 180.0)
    }

    @JvmStatic
    @Suppress("MagicNumber")
    fun parseLatLng(query: String): LatLngEntity? {
        var q = query
        q = q.trim()
        if (q.isEmpty()) return null

        // Character.isDigit also accepts non-ASCII digits, so this early check lets Arabic-Indic
        // input through.
        return if (!Character.isDigit(q[0]) || !Character.isDigit(q[q.length - 1])) null else try {
            // If it is in 2 line format
            val twoLineNumberPattern =
                """^(\s*(\d|[\u06F0-\u06F9]|[\u0660-\u0669])+(\.(\d|[\u06F0-\u06F9]|[\u0660-\u0669])+)?)\s*(,|،|\s)\s*((\d|[\u06F0-\u06F9]|[\u0660-\u0669])+(\.(\d|[\u06F0-\u06F9]|[\u0660-\u0669])+)?\s*)${'$'}"""
            // Group 1 is the first number with its leading whitespace and group 6 the second with
            // its trailing whitespace; the separator may be a comma, an Arabic comma or
            // whitespace.
            val matchResult = twoLineNumberPattern.toRegex().find(q)

            if (matchResult != null) {
                // The first number is taken as latitude: "35.7, 51.4" gives lat 35.7 and lng 51.4,
                // inside the window, while "51.4, 35.7" returns null.
                val lat = toAsciiDigits(matchResult.groups[1]!!.value).toDouble()
                val lng = toAsciiDigits(matchResult.groups[6]!!.value).toDouble()
                // accepted longitude and latitude range
                if (44.10922 <= lng && lng <= 63.31663 &&
                    25.07823 <= lat && lat <= 39.7130
                ) {
                    LatLngEntity(lat, lng)
                } else {
                    null
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }

    private fun toAsciiDigits(value: String): String = value.toAsciiDigits()
}

/**
 * Edges count as inside, as in [GeoUtils.containsPoint].
 */
fun BoundingBox.containsPoint(point: Point): Boolean = GeoUtils.containsPoint(this, point)

/**
 * False for null and for coordinates outside -90..90 latitude or -180..180 longitude.
 */
fun Point?.isValidPoint(): Boolean = GeoUtils.isValidPoint(this)
