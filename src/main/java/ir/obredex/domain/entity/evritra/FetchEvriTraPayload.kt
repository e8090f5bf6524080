/*
 * Carries the trip state for a story request. Its string getters turn each nullable field into
 * plain text, so the request never holds null for a missing place, fix or way name.
 */
package ir.obredex.domain.entity.evritra

import android.location.Location
import ir.obredex.domain.entity.LatLngEntity

/**
 * What the story request sends. Places go out as "lat,lng", empty when unknown.
 */
data class FetchEvriTraPayload(
    val origin: LatLngEntity?,
    val destination: LatLngEntity?,
    val currentLocation: Location?,
    val trafficStoryMinutesRemaining: Int,
    val elapsedTimeInSeconds: Long,
    val remainingTimeInSeconds: Long,
    val wayId: Long?,
    val storyWayName: String?
) {
    val originAsString: String
        get() = origin?.formattedLocation.orEmpty()

    val destinationAsString: String
        get() = destination?.formattedLocation.orEmpty()

    /**
     * The latitude and longitude are joined with Double's default toString, so a fix at 35.7, 51.4
     * gives "35.7,51.4".
     */
    val currentLocationAsString: String
        get() = currentLocation?.let { "${it.latitude},${it.longitude}" }.orEmpty()

    /**
     * An unnamed way is sent as an empty name.
     */
    val wayName: String
        get() = storyWayName.orEmpty()
}
