/*
 * Contract for a detector fed location fixes that reports jamming state to a listener.
 */
package location.jamming

import android.location.Location
import ir.obredex.domain.entity.location.GNSSJammingDetectorState

interface GnssJammingDetector {
    fun setJammingListener(listener: (GNSSJammingDetectorState) -> Unit)
    fun checkLocation(loc: Location)
    fun startDetection()
}
