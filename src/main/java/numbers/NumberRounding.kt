package numbers

import kotlin.math.roundToInt

object NumberRounding {

    /**
     * The nearest whole number, halves rounded up: 12.5 gives 13 and 12.4 gives 12.
     */
    @JvmStatic
    fun round(number: Double): Int = number.roundToInt()
}
