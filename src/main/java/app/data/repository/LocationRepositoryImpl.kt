/*
 * Exposes location engine updates as a cold Flow. Each collection builds a request from the
 * navigation config and creates its own deque (capacity 24) and lock. It registers a callback that
 * feeds the flow's producer and unregisters that callback when the flow closes.
 */
package app.data.repository

import android.location.Location
import app.core.LocationUpdateSource
import app.core.NavigationConfigSource
import app.util.BaladLogger
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import java.util.ArrayDeque

class LocationRepositoryImpl(
    private val config: NavigationConfigSource,
    private val baladLogger: BaladLogger
) :
    LocationUpdateSource {

    private fun buildLocationRequest(): LocationEngineRequest {
        // High-accuracy updates at the configured interval, delivered no faster than the fastest interval
        return LocationEngineRequest.Builder(config.getMinTimeBetweenLocations().toLong())
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(config.getMaxReroutesPerSession().toLong()).build()
    }

    override fun requestLocationUpdates(
        locationEngine: LocationEngine,
        onDropped: (Location) -> Unit
    ): Flow<Location> {
        // The same 24 serves as the deque's initial capacity and as the limit passed to the
        // callback.
        val bufferSize = 24

        // The trailing buffer(0) gives the underlying channel no buffer of its own.
        return callbackFlow {
            // Created inside the builder, so each collector gets a separate deque and lock.
            val deque = ArrayDeque<Location>(bufferSize)
            val lock = Any()

            val locationRequest = buildLocationRequest()

            val locationCallback = LocationEngineCallbackImpl(
                this,
                deque,
                lock,
                bufferSize,
                onDropped,
                baladLogger
            )

            locationEngine.requestLocationUpdates(locationRequest, locationCallback, null)

            // Suspends until the collector cancels or the channel closes; removing the callback
            // there stops further offers into a closed producer.
            awaitClose {
                locationEngine.removeLocationUpdates(locationCallback)
            }
        }.buffer(0)
    }
}
