/*
 * Declares callbacks for query text, location selection, back presses and restoring from a Bundle.
 * The query and location arguments may be null.
 */
package app.core

import android.os.Bundle

import ir.obredex.domain.entity.LatLngEntity

interface ScreenCallbacks {
    fun onTextSubmitted(query: String?)
    fun onQueryChanged(query: String?)
    fun onLocationSelected(location: LatLngEntity?)
    fun onBackPressed()
    fun onRestoreState(state: Bundle)
}
