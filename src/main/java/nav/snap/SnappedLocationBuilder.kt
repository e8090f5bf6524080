/*
 * Copies a raw fix and overlays the snapped fix's position, bearing and time, prefixing the
 * provider name with a snap tag.
 */
package nav.snap

import android.location.Location

internal class SnappedLocationBuilder {
    fun createSnappedLocation(rawLocation: Location, snapped: Location): Location {
        return Location(rawLocation).apply {
            provider = String.format("MapboxSnap:%s", rawLocation.provider)
            latitude = snapped.latitude
            longitude = snapped.longitude
            bearing = snapped.bearing
            time = snapped.time
        }
    }
}
