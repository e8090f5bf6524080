/*
 * Receives the attribution data fetched whenever the user id changes.
 */
package ir.dorravo

fun interface AttributionListener {
    fun onAttributionChanged(attributionData: AttributionData)
}
