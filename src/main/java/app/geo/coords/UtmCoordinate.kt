/*
 * Projects a latitude and longitude in degrees onto UTM zone 39 easting and northing using
 * closed-form Coticchia-Surace series. Callers go through fromLatLng, which runs the private
 * constructor; its field initialisers compute both values once by calling the static toEasting and
 * toNorthing, which can also be called directly. Each function converts degrees to radians and
 * measures longitude from a fixed central meridian at 51°E, whatever zone the input actually lies
 * in. The band letter depends on latitude alone.
 */
package app.geo.coords

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

@Suppress("TooManyFunctions", "EXPERIMENTAL_API_USAGE", "MagicNumber")
class UtmCoordinate private constructor(latitude: Double, longitude: Double) {
    val easting: Double = toEasting(latitude, longitude)
    val northing: Double = toNorthing(latitude, longitude)
    /**
     * The zone is fixed at 39, matching the 51° central meridian hard-coded in toEasting and
     * toNorthing.
     */
    private val zoneNumber = 39
    private val bandLetter = getBandLetter(latitude)

    private fun getBandLetter(latitude: Double): Char {
        return when {
            latitude < -72.0 -> 'C'
            latitude < -64.0 -> 'D'
            latitude < -56.0 -> 'E'
            latitude < -48.0 -> 'F'
            latitude < -40.0 -> 'G'
            latitude < -32.0 -> 'H'
            latitude < -24.0 -> 'J'
            latitude < -16.0 -> 'K'
            latitude < -8.0 -> 'L'
            latitude < 0.0 -> 'M'
            latitude < 8.0 -> 'N'
            latitude < 16.0 -> 'P'
            latitude < 24.0 -> 'Q'
            latitude < 32.0 -> 'R'
            latitude < 40.0 -> 'S'
            latitude < 48.0 -> 'T'
            latitude < 56.0 -> 'U'
            latitude < 64.0 -> 'V'
            latitude < 72.0 -> 'W'
            else -> {
                'X'
            }
        }
    }

    companion object {
        private const val DEG_TO_RAD = 0.017453292519943295

        /**
         * b = cos φ · sin Δλ, and half of ln((1+b)/(1-b)) is the inverse hyperbolic tangent of b;
         * this is scaled by 0.9996 and 6.39959362E06, then corrected by the square-root and zeta
         * terms. 0.0820944379 squared is about 0.006739496742, the constant toNorthing uses
         * directly. Example: longitude 51 gives Δλ = 0, b = 0 and ln 1 = 0, so the easting is
         * exactly 500000.00.
         */
        fun toEasting(latitude: Double, longitude: Double): Double {
            val latitudeRad = latitude * DEG_TO_RAD
            // offset from the central meridian of zone 39 (51°E)
            val longitudeDelta = longitude * DEG_TO_RAD - 51 * DEG_TO_RAD
            val b = cos(latitudeRad) * sin(longitudeDelta)
            val cosSquared = Math.pow(cos(latitudeRad), 2.0)
            val ratio = (1 + b) / (1 - b)
            val scaled = ln(ratio) * 0.5 * 0.9996 * 6.39959362E06
            val n = scaled / Math.pow(Math.pow(0.0820944379, 2.0) * cosSquared + 1, 0.5)
            val zeta = Math.pow(0.0820944379, 2.0) / 2 * Math.pow(ln(ratio) * 0.5, 2.0) * cosSquared
            // Adds the 500,000 m false easting, then rounds to the nearest centimetre; Math.rint
            // breaks .5 ties toward the even value.
            return Math.rint((n * (1 + zeta / 3) + 500000) * 100) * 0.01
        }

        /**
         * Sums a scaled arc term and the meridian arc series. Example: latitude 0 on the central
         * meridian makes arc, j2, a2 and fourJ4 all zero, so the northing is 0.
         */
        fun toNorthing(latitude: Double, longitude: Double): Double {
            val latitudeRad = latitude * DEG_TO_RAD
            // offset from the central meridian of zone 39 (51°E)
            val longitudeDelta = longitude * DEG_TO_RAD - 51 * DEG_TO_RAD
            val b = cos(latitudeRad) * sin(longitudeDelta)
            val cosSquared = Math.pow(cos(latitudeRad), 2.0)
            val sin2 = sin(2 * latitudeRad)
            val arc = (atan(tan(latitudeRad) / cos(longitudeDelta)) - latitudeRad) * 0.9996 * 6.399593625E06
            // 0.006739496742 here and its half 0.003369748371 below are the same constant that
            // toEasting gets by squaring 0.0820944379.
            val v = arc / sqrt(0.006739496742 * cosSquared + 1)
            val zeta = Math.pow(ln((1 + b) / (1 - b)) * 0.5, 2.0) * 0.003369748371 * cosSquared
            val scaledArc = v * (1 + zeta)
            // Coticchia-Surace terms: J2 = φ + sin 2φ / 2, A2 = sin 2φ · cos²φ, J4 = fourJ4 / 4.
            val j2 = sin2 / 2 + latitudeRad
            val a2 = sin2 * cosSquared
            val fourJ4 = j2 * 3 + a2
            // The final factor equals 0.9996 × 6.399593625E06, which turns the series result, an
            // angle in radians, into metres.
            return scaledArc + (latitudeRad - 0.005054622556 * j2 + 4.258201531e-05 * fourJ4 / 4 -
                (5 * fourJ4 / 4 + a2 * cosSquared) * 1.674057895e-07 / 3) * 6.3970337875500005E06
        }

        /**
         * This is the only way to build an instance, since the constructor is private.
         */
        fun fromLatLng(latitude: Double, longitude: Double): UtmCoordinate {
            return UtmCoordinate(latitude, longitude)
        }
    }
}
