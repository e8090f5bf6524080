/*
 * Appends Long values to a polyline-style string in 5-bit chunks offset by 63, while DeltaCursor
 * turns values into differences from the last non-null one.
 */
package app.navigation.encoding

class PolylineEncoder {

  private val builder = StringBuilder()

  /**
   * The sign moves into the low bit: -1 becomes 1 and then '@', and 40 becomes 80 and then
   * 'o','A'. Null appends '0', which is below 63 and cannot clash with an encoded value.
   */
  private fun appendValue(value: Long?) {
    val v = when (value) {
      null -> {
        '0'.toLong()
      }
      else -> {
        var ll = value shl 1
        if (ll < 0) {
          ll = ll.inv()
        }
        var chunk: Long
        while (ll >= 32) {
          chunk = (0x20L or (ll and 0x1fL)) + 63
          builder.append(chunk.toInt().toChar())
          ll = ll shr 5
        }
        ll + 63
      }
    }
    builder.append(v.toInt().toChar())
  }

  class DeltaCursor {
    private var lastValue: Long = 0

    fun delta(value: Long): Long {
      val res = value - lastValue
      lastValue = value
      return res
    }
  }

  fun encode(value: Long?, cursor: DeltaCursor) {
    val delta = if (value != null) cursor.delta(value) else null
    appendValue(delta)
  }

  fun toEncodedString(): String {
    return builder.toString()
  }
}
