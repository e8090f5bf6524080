/*
 * Maps the integer side attribute to Left or Right; unknown values throw.
 */
package ir.obredex.boom.view.fab

enum class Side(val value: Int) {
  Left(0),
  Right(1);

  companion object {
    private val values = Side.values()

    fun fromValue(value: Int) = values.first { it.value == value }
  }
}
