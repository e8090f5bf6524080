/*
 * Models the tracking phases as immutable variants that share the last off-route request location,
 * the reroute count near the destination and the reroute answer. The clone method rebuilds
 * whichever variant it is called on with those shared fields replaced. Fields that belong to one
 * variant, such as startTime or the failure counters, keep their values.
 */
package nav.snap

import android.location.Location
import navigation.state.NavigationMode

sealed class TrackingStatus {
    /**
     * Nullable here but non-null in Requesting, whose override narrows the type.
     */
    abstract val lastRequestOffRouteLocation: Location?
    abstract val rerouteCountNearDestination: Int
    abstract val rerouteQuestionResult: NavigationMode

    data class FreeTracking(
        override val lastRequestOffRouteLocation: Location?,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationMode
    ) : TrackingStatus()

    data class Tracking(
        override val lastRequestOffRouteLocation: Location?,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationMode,
        val startTime: Long
    ) : TrackingStatus()

    data class NotTracking(
        override val lastRequestOffRouteLocation: Location?,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationMode
    ) : TrackingStatus()

    /**
     * Only this variant requires a non-null last off-route request location, and its failed count
     * and reported flag default to zero and false.
     */
    data class Requesting(
        override val lastRequestOffRouteLocation: Location,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationMode,
        val offRouteFailedRequestCount: Int = 0,
        val offRouteReported: Boolean = false
    ) : TrackingStatus()

    /**
     * Returns the same subtype. On Requesting, a null location argument throws
     * NullPointerException from the !! below, and the positional copy leaves
     * offRouteFailedRequestCount and offRouteReported unchanged.
     */
    fun clone(
        lastRequestOffRouteLocation: Location? = this.lastRequestOffRouteLocation,
        rerouteCountNearDestination: Int = this.rerouteCountNearDestination,
        rerouteQuestionResult: NavigationMode = this.rerouteQuestionResult
    ): TrackingStatus {
        return when (this) {
            is FreeTracking -> this.copy(
                lastRequestOffRouteLocation,
                rerouteCountNearDestination,
                rerouteQuestionResult
            )

            is Tracking -> this.copy(
                lastRequestOffRouteLocation,
                rerouteCountNearDestination,
                rerouteQuestionResult
            )

            is NotTracking -> this.copy(
                lastRequestOffRouteLocation,
                rerouteCountNearDestination,
                rerouteQuestionResult
            )

            is Requesting -> this.copy(
                lastRequestOffRouteLocation!!,
                rerouteCountNearDestination,
                rerouteQuestionResult
            )
        }
    }
}
