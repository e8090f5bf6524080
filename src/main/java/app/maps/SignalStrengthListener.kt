package app.maps

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import app.assets.IntegerProvider

internal class SignalStrengthListener : PhoneStateListener(), IntegerProvider {
    /**
     * Null until the first known signal reading, and while the reading is unknown.
     */
    private var signalDbm: Int? = null

    override fun get(): Int? {
        return signalDbm
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.onSignalStrengthsChanged(signalStrength)
        if (signalStrength != null) {
            // Converts the GSM ASU reading to dBm. ASU 0 gives -113 and ASU 31 gives -51.
            // ASU 99 means the strength is unknown.
            val asu = signalStrength.gsmSignalStrength
            signalDbm = if (asu == 99) null else -113 + 2 * asu
        }
    }
}
