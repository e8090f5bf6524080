/*
 * Packs raw and snapped location points into a navigation request body, with each field encoded as
 * its own delta polyline string. Doubles are scaled by 1e9 and floored to Long values, while times
 * pass through unscaled. Each column gets a fresh PolylineEncoder and DeltaCursor, so every string
 * starts from zero. A null point or field becomes a marker in its string rather than being
 * dropped.
 */
package app.navigation.encoding

import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.navigation.EncodedLatestLocations
import ir.obredex.domain.entity.navigation.NavigationRequestBody
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity
import kotlin.math.floor

class NavigationRequestEncoder {

  /**
   * floor rounds toward negative infinity, so 1.5 becomes 1500000000 and -1.5e-9 becomes -2; null
   * stays null.
   */
  private fun Double?.toScaledLong(): Long? = this?.let { floor(it * 1e9).toLong() }

  private fun encodeLocations(locations: List<PointWithBearing?>): EncodedLatestLocations {
    val latitudesLong = locations.map { it?.latitude.toScaledLong() }
    val encodedLatitudes = encodePolyline(latitudesLong)

    val longitudesLong = locations.map { it?.longitude.toScaledLong() }
    val encodedLongitudes = encodePolyline(longitudesLong)

    val bearingsLong = locations.map { it?.bearing.toScaledLong() }
    val encodedBearings = encodePolyline(bearingsLong)

    val bearingAccuraciesLong = locations.map { it?.bearingAccuracy.toScaledLong() }
    val encodedBearingAccuracies = encodePolyline(bearingAccuraciesLong)

    val speedsLong = locations.map { it?.speed.toScaledLong() }
    val encodedSpeeds = encodePolyline(speedsLong)

    val speedsAccuraciesLong = locations.map { it?.speedAccuracy.toScaledLong() }
    val encodedSpeedAccuracies = encodePolyline(speedsAccuraciesLong)

    // Times are encoded as they are, without scaling.
    val timesLong = locations.map { it?.time }
    val encodedTimes = encodePolyline(timesLong)
    return EncodedLatestLocations(
      latitudes = encodedLatitudes,
      longitudes = encodedLongitudes,
      bearings = encodedBearings,
      bearingAccuracies = encodedBearingAccuracies,
      speeds = encodedSpeeds,
      speedAccuracies = encodedSpeedAccuracies,
      times = encodedTimes
    )
  }

  /**
   * The first value is written relative to 0 and later ones as differences: [10, 12, null, 15]
   * writes 10, 2, a null marker, then 3.
   */
  private fun encodePolyline(values: List<Long?>): String {
    val polylineEncoder = PolylineEncoder()
    val cursor = PolylineEncoder.DeltaCursor()
    for (value in values) {
      polylineEncoder.encode(value, cursor)
    }
    return polylineEncoder.toEncodedString()
  }

  /**
   * Both sets keep the order of points, so index i in raw and snapped columns refers to the same
   * entry.
   */
  fun toRequestBody(points: List<RawAndSnappedPointsEntity>): NavigationRequestBody {
    val encodedRawLatestLocations = encodeLocations(points.map { it.rawPoint })
    val encodedSnappedLatestLocations = encodeLocations(points.map { it.snappedPoint })
    return NavigationRequestBody(
      rawLatestLocations = encodedRawLatestLocations,
      snappedLatestLocations = encodedSnappedLatestLocations
    )
  }
}
