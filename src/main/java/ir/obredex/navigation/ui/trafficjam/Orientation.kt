/*
 * Maps the integer values 0 and 1 to horizontal and vertical orientation.
 */
package ir.obredex.navigation.ui.trafficjam

enum class Orientation(val value: Int) {
  Horizontal(0), Vertical(1);

  companion object {
    fun fromValue(value: Int) = values().first { it.value == value }
  }
}
