/*
 * Supplies the currently visible map area as a LatLngBounds value.
 */
package history2

import com.mapbox.mapboxsdk.geometry.LatLngBounds

interface BoundsProvider {
    fun getVisibleBounds(): LatLngBounds
}
