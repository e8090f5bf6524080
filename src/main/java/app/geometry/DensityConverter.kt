/*
 * Converts dp to pixels using the system display density, rounded to the nearest Int.
 */
package app.geometry

import android.content.res.Resources

object DensityConverter {
    fun dpToPx(dp: Int): Int {
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi.toFloat() / 160))
    }
}
