/*
 * Declares a read-only Mapbox LatLngBounds property that implementers supply.
 */
package app.main

import com.mapbox.mapboxsdk.geometry.LatLngBounds

interface BoundsProvider {
    val bounds: LatLngBounds
}
