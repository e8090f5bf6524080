/*
 * Checks PolylineEncoder, which writes each coordinate as the change from the previous value held
 * in that coordinate's DeltaCursor. A null is written as a zero change, and the cursor keeps its
 * last value.
 */
package app.navigation.encoding

import org.junit.Assert.assertEquals
import org.junit.Test

class PolylineEncoderTest {

    @Test
    fun encodesLatLngPairsAsDeltasPerCoordinate() {
        val encoder = PolylineEncoder()
        // Each coordinate needs its own cursor, so that latitudes are taken from earlier latitudes
        // and longitudes from earlier longitudes.
        val lat = PolylineEncoder.DeltaCursor()
        val lng = PolylineEncoder.DeltaCursor()
        // The values are fed as latitude then longitude for each point, and the output keeps that
        // order.
        listOf(3850000L to -12020000L, 4070000L to -12095000L, 4325200L to -12645300L).forEach { (a, b) ->
            encoder.encode(a, lat)
            encoder.encode(b, lng)
        }
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", encoder.toEncodedString())
    }

    @Test
    fun nullIsWrittenAsZeroAndKeepsTheLastValue() {
        val encoder = PolylineEncoder()
        val cursor = PolylineEncoder.DeltaCursor()
        // The changes written are 1, then 0 for the null, then 0 minus 1, which is -1, since the
        // cursor stayed at 1.
        encoder.encode(1L, cursor)
        encoder.encode(null, cursor)
        encoder.encode(0L, cursor)
        assertEquals("A0@", encoder.toEncodedString())
    }
}
