/*
 * Converts a UTM easting and northing back to latitude and longitude in degrees using the inverse
 * Coticchia-Surace series. All the work runs once in init: it removes the false offsets, finds the
 * footprint latitude, applies the series corrections and rounds both results to seven decimal
 * places. Results are read through getLatitude and getLongitude, or destructured as (latitude,
 * longitude) through component1 and component2. The defaults assume band 'S' and zone 39, the zone
 * UtmCoordinate projects into.
 */
package app.geo.coords

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

@Suppress("TooManyFunctions", "EXPERIMENTAL_API_USAGE")
class UtmToLatLng(
    easting: Double,
    northing: Double,
    bandLetter: Char = 'S',
    zoneNumber: Int = 39
) {

    private val latitude: Double
    private val longitude: Double

    init {
        // Any band letter after 'M' counts as northern, so the default 'S' is northern; for
        // example 'M' gives south and 'N' gives north.
        val hemisphere = if (bandLetter > 'M') {
            NORTH_HEMISPHERE
        } else {
            SOUTH_HEMISPHERE
        }
        // remove 500,000 meter offset for longitude
        val x: Double = easting - EASTERN_OFFSET
        var y: Double = northing
        // remove 10,000,000 meter offset used for the Southern Hemisphere
        if (hemisphere == SOUTH_HEMISPHERE) {
            y -= NORTHERN_OFFSET
        }

        /* Latitude: Footprint Latitude */
        val latitudeFP = y / MERIDIAN_RADIUS / K0
        val coslatFP = cos(latitudeFP)
        val sinlatFP = sin(2 * y / MERIDIAN_RADIUS / K0)

        // radius of curvature in the prime vertical
        val cosSquared = Math.pow(coslatFP, 2.0)
        val eta = 1.0 + cosSquared * SECOND_ECCENTRICITY_SQUARED
        // POLAR_CURVATURE_RADIUS already equals 0.9996 × 6.399593625E06, so Nfp includes the scale
        // factor.
        val Nfp = POLAR_CURVATURE_RADIUS / sqrt(eta)
        // Coticchia-Surace terms: A2 = sin 2φ · cos²φ, J2 = φ + sin 2φ / 2, J4 = fourJ4 / 4.
        val a2 = sinlatFP * cosSquared
        val a = x / Nfp
        val zeta = Math.pow(a, 2.0) * SECOND_ECCENTRICITY_SQUARED / 2 * cosSquared
        val xiFactor = 1.0 - zeta / 3.0
        val j2 = sinlatFP / 2 + latitudeFP
        val fourJ4 = 3.0 * j2 + a2
        // meridian arc expressed as an angle at the footprint latitude
        val meridianArc = latitudeFP - j2 * ALPHA + Math.pow(ALPHA, 2.0) * 5 / 3 * fourJ4 / 4 -
            Math.pow(ALPHA, 3.0) * 35 / 27 * (5 * fourJ4 / 4 + a2 * cosSquared) / 3
        val nab = (y - meridianArc * POLAR_CURVATURE_RADIUS) / Nfp * (1.0 - zeta) + latitudeFP
        val xi = a * xiFactor
        val negativeXi = -x / Nfp * xiFactor
        // twice the hyperbolic sine of xi
        val sinhXi = exp(xi) - exp(negativeXi)
        val deltaLatitude = atan(cos(atan(sinhXi / 2 / cos(nab))) * tan(nab)) - latitudeFP
        val tau = sin(latitudeFP) * SECOND_ECCENTRICITY_SQUARED * coslatFP * deltaLatitude
        var latitude = (latitudeFP + (eta - tau * 3 / 2) * deltaLatitude) * 180 / PI
        latitude *= KWANTY
        // Scaling by KWANTY, rounding to a Long and dividing back keeps seven decimals, e.g.
        // 35.123456789 becomes 35.1234568. roundToLong throws if the value is NaN.
        this.latitude = latitude.roundToLong() / KWANTY

        /* Longitude */
        val dlambda = atan(sinhXi / 2 / cos(nab))
        // zoneNumber * 6 - 183 is the zone's central meridian; zone 39 gives 234 - 183 = 51°E.
        var longitude = dlambda * 180 / PI + zoneNumber * 6 - 183.0
        longitude *= KWANTY

        this.longitude = longitude.roundToLong() / KWANTY

    }

    fun getLatitude(): Double {
        return latitude
    }

    fun getLongitude(): Double {
        return longitude
    }

    /**
     * Together with component2, lets callers write val (lat, lng) = UtmToLatLng(e, n).
     */
    operator fun component1(): Double = latitude

    operator fun component2(): Double = longitude

    companion object {
        private const val K0 = 0.9996
        private const val SOUTH_HEMISPHERE = 'S'
        private const val NORTH_HEMISPHERE = 'N'
        private const val EASTERN_OFFSET = 500000.0
        private const val NORTHERN_OFFSET = 10000000.0
        private const val SECOND_ECCENTRICITY_SQUARED = 0.006739496742
        private const val MERIDIAN_RADIUS = 6.366197724E06
        private const val POLAR_CURVATURE_RADIUS = 6.3970337875500005E06
        private const val ALPHA = 0.0050546225565
        private const val KWANTY = 10000000.0
    }
}
