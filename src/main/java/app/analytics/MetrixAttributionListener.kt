/*
 * Copies the ad name from each attribution change into the Metrix user attribute "metrix_ad_name";
 * when adName is null nothing is set.
 */
package app.analytics

import ir.dorravo.AttributionData
import ir.dorravo.AttributionListener
import ir.dorravo.Metrix

class MetrixAttributionListener: AttributionListener {
    override fun onAttributionChanged(attributionData: AttributionData) {
        // Get Metrix attribution data
        attributionData.adName?.let {
            Metrix.setUserAttributes(
                mapOf(
                    "metrix_ad_name" to it
                )
            )
        }
    }
}
