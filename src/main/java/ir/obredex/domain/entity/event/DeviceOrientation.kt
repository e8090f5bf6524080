package ir.obredex.domain.entity.event

import android.content.res.Configuration

/**
 * The screen orientation an event was logged in; value is the one the event log sends.
 */
enum class DeviceOrientation(val value: Int) {
    UNKNOWN(0),
    PORTRAIT(1),
    LANDSCAPE(2);

    companion object {
        /**
         * From a Configuration orientation; anything other than portrait or landscape is unknown.
         */
        fun from(orientation: Int): DeviceOrientation = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> LANDSCAPE
            else -> UNKNOWN
        }
    }
}
