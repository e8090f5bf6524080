package units

import android.content.Context

/**
 * The unit system that distances are shown and spoken in. The app shows meters and kilometers
 * (app.format.DistanceFormatter) and asks for metric voice instructions, so it is metric.
 */
class UnitFormatter private constructor(val units: String) {

    companion object {
        private const val METRIC = "metric"

        @JvmStatic
        fun create(context: Context): UnitFormatter = UnitFormatter(METRIC)
    }
}
