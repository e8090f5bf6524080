/*
 * Gets location updates from a Mapbox LocationEngine, both as a Flow and through a callback.
 */
package app.core

import android.location.Location
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import kotlinx.coroutines.flow.Flow

interface LocationUpdateSource {
    fun requestLocationUpdates(
        locationEngine: LocationEngine,
        onLocation: (Location) -> Unit
    ): Flow<Location>
}
