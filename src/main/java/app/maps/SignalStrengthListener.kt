package app.maps

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import app.assets.IntegerProvider

internal class SignalStrengthListener : PhoneStateListener(), IntegerProvider {
    /**
     * Stays null until the first non-null signal callback.
     */
    private var signalDbm: Int? = null

    override fun get(): Int? {
        return signalDbm
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.onSignalStrengthsChanged(signalStrength)
        if (signalStrength != null) {
            // Converts the GSM ASU reading to dBm. ASU 0 gives -113 and ASU 31 gives -51.
            signalDbm = -113 + 2 * signalStrength.gsmSignalStrength
        }
    }
}
