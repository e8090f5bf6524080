/*
 * Holds progress through a traffic jam on one route leg, with an all-zero EMPTY instance.
 */
package app.navigation.progress

import com.mapbox.api.directions.v5.models.TrafficJam

data class TrafficJamProgress(
  val progress: Int,
  val minutesRemaining: Int,
  val legIndex: Int,
  val remainingLegDistance: Float,
  val trafficJam: TrafficJam
) {
  /**
   * False when minutesRemaining is zero or negative.
   */
  val hasRemaining = minutesRemaining > 0

  companion object {
    @JvmField
    val EMPTY = TrafficJamProgress(0, 0, 0, 0f, TrafficJam(0.0, 0.0, 0.0))
  }
}
