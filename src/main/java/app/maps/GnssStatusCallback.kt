/*
 * Turns each GNSS status update into a list of the satellites used in the current fix, giving each
 * one's svid, constellation type and carrier-to-noise density, and hands that list to the
 * publisher on every update.
 */
package app.maps

import android.location.GnssStatus
import app.factory.LocationPublisher
import ir.obredex.domain.entity.GnssStatusEntity

internal class GnssStatusCallback(private val locationActionCreator: LocationPublisher) : GnssStatus.Callback() {
    override fun onSatelliteStatusChanged(status: GnssStatus) {
        super.onSatelliteStatusChanged(status)
        val statusList = mutableListOf<GnssStatusEntity>()
        for (satIndex in 0 until status.satelliteCount) {
            // Satellites that are tracked but not used in the fix are skipped, so an update with
            // none in use publishes an empty list.
            if (status.usedInFix(satIndex)) {
                statusList.add(
                    GnssStatusEntity(
                        status.getSvid(satIndex),
                        status.getConstellationType(satIndex),
                        status.getCn0DbHz(satIndex)
                    )
                )
            }
        }
        // toList hands over a new read-only list instead of the mutable one built above.
        locationActionCreator.publishGnssStatus(statusList.toList())
    }
}
