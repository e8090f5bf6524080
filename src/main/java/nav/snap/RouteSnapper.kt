/*
 * Projects route points into UTM, cuts them into two-point segments, and snaps each raw fix to the
 * best-scoring segment, turning the result back into a lat/lng Location and a distance along the
 * path. initialize must run first, since the state is lateinit and snap, snapScore and
 * onSnapResult all read it. A Fresh state searches every segment. After a snap the state becomes
 * Stale, and later searches use a window around the last snapped distance that widens with the
 * time since that snap. snapScore runs the same search without changing state, and onSnapResult
 * can send the state back to Fresh.
 */
package nav.snap

import android.location.Location
import app.core.NavigationConfigSource
import app.geo.coords.UtmCoordinate
import app.geo.coords.UtmToLatLng
import app.maps.ElapsedTimeSource
import app.store2.MapFeedbackState
import app.util.ErrorReporter
import com.mapbox.geojson.Point
import linalg.Vector
import navigation.state.RerouteReason

internal class RouteSnapper(
    private val config: NavigationConfigSource,
    private val systemClock: ElapsedTimeSource,
    private val jammingStore: MapFeedbackState
) {
    /**
     * Holds the segments and their start distances, plus, after the first snap, the last distance,
     * index, positions and timestamp.
     */
    private lateinit var state: PathSnapState

    companion object {
        /**
         * Below a speed of 1.5 (Location reports m/s) the heading is ignored; a fix without speed
         * but with a bearing still uses its bearing.
         */
        private fun extractBearing(rawLocation: Location): Double? =
            when {
                rawLocation.hasSpeed() && rawLocation.speed < 1.5 -> null
                rawLocation.hasBearing() -> rawLocation.bearing.toDouble()
                else -> null
            }

        /**
         * Copies every raw field, then overwrites the position with the snapped UTM point
         * converted back to lat/lng; findBestSnap passes a non-null bearing, so the raw bearing is
         * replaced too.
         */
        private fun buildSnappedLocation(rawLocation: Location, snapInfo: SnapInfo): Location =
            Location(rawLocation).apply {
                // The suffixed provider marks the fix as snapped while keeping the raw source
                // name.
                provider = "${rawLocation.provider}:Snapped"
                snapInfo.snappedPosition.run {
                    UtmToLatLng(
                        easting = component(0),
                        northing = component(1)
                    ).let { (lat, lng) ->
                        latitude = lat
                        longitude = lng
                    }
                }
                snapInfo.snappedBearing?.let {
                    bearing = it.toFloat()
                }
            }

        /**
         * Collects the segments whose start distance lies between half the search radius behind
         * the last snapped distance and a full radius ahead of it.
         */
        private fun collectSegmentsForward(
            stale: PathSnapState.Stale,
            rawLocation: Location,
            systemClock: ElapsedTimeSource
        ): List<SegmentScorer> {
            val timeDiffInSeconds = (systemClock.elapsedRealtimeMillis - stale.timestamp) / 1000.0

            // A negative elapsed time is only logged; the search goes on with a smaller radius.
            if (timeDiffInSeconds < 0.0) ErrorReporter.instance.logException(
                IllegalStateException("Time difference is negative: $timeDiffInSeconds")
            )

            // Without a speed, 50 is assumed.
            val currentSpeed = if (rawLocation.hasSpeed()) rawLocation.speed.toDouble()
            else 50.0

            // For 5 s since the last snap at 20 m/s: 2×20 + 3×50 + 75 = 265 m, so the window runs
            // from 132.5 m behind to 265 m ahead of the last distance.
            val searchRadius =
                timeDiffInSeconds.coerceAtMost(2.0) * currentSpeed +
                        (timeDiffInSeconds - 2.0).coerceAtLeast(0.0) * 50.0 +
                        75.0
            val segments = mutableListOf<SegmentScorer>()

            // Adds the previous segment while the current one starts after the lower bound, so the
            // segment spanning the bound is included; the walk stops at index 0.
            var backwardIndex = stale.segmentIndex
            val minStartDistance = stale.distanceTraveled - searchRadius / 2.0
            while (backwardIndex > 0 &&
                stale.segmentsStartDistances[backwardIndex] > minStartDistance
            ) {
                segments.add(stale.pathSegments[backwardIndex - 1])
                backwardIndex--
            }
            // Restores path order before the current segment is appended.
            segments.reverse()
            segments.add(stale.pathSegments[stale.segmentIndex])

            val maxStartDistance = stale.distanceTraveled + searchRadius

            // Later segments are added while their start is at or before the upper bound.
            var forwardIndex = stale.segmentIndex + 1
            while (forwardIndex < stale.pathSegments.size &&
                maxStartDistance >= stale.segmentsStartDistances[forwardIndex]
            ) {
                segments.add(stale.pathSegments[forwardIndex])
                forwardIndex++
            }
            return segments
        }

        /**
         * Used when isThisFirst is true: it takes the same window behind the last snapped
         * distance, but adds every segment from there to the end of the path.
         */
        private fun collectSegmentsBackward(
            stale: PathSnapState.Stale,
            rawLocation: Location,
            systemClock: ElapsedTimeSource
        ): List<SegmentScorer> {
            val timeDiffInSeconds = (systemClock.elapsedRealtimeMillis - stale.timestamp) / 1000.0

            if (timeDiffInSeconds < 0.0) ErrorReporter.instance.logException(
                IllegalStateException("Time difference is negative: $timeDiffInSeconds")
            )

            val currentSpeed =
                if (rawLocation.hasSpeed()) rawLocation.speed.toDouble()
                else 50.0

            val searchRadius =
                timeDiffInSeconds.coerceAtMost(2.0) * currentSpeed + // at last known speed
                        (timeDiffInSeconds - 2.0).coerceAtLeast(0.0) * 50.0 + // after 2 second
                        75.0 // safety
            val segments = mutableListOf<SegmentScorer>()

            var backwardIndex = stale.segmentIndex
            val minStartDistance = stale.distanceTraveled - searchRadius / 2.0
            while (backwardIndex > 0 &&
                stale.segmentsStartDistances[backwardIndex] > minStartDistance
            ) {
                segments.add(stale.pathSegments[backwardIndex - 1])
                backwardIndex--
            }
            segments.reverse()
            segments.add(stale.pathSegments[stale.segmentIndex])

            var forwardIndex = stale.segmentIndex + 1
            while (forwardIndex < stale.pathSegments.size) {
                segments.add(stale.pathSegments[forwardIndex])
                forwardIndex++
            }
            return segments
        }

        /**
         * Scores every candidate and keeps the highest score; the strict comparison keeps the
         * earlier of two equal scores. bestIndex is a position in candidates, not in the path.
         * With no candidates the initial values come back: origin position, negative-infinity
         * off-route score and index 0.
         */
        private fun findBestSnap(
            rawLocation: Location,
            rawPosition: Vector,
            candidates: List<SegmentScorer>,
            bearingTolerance: Float,
            tollWeight: Float,
            highwayWeight: Float
        ): SnapInfo {
            var bearing = 0.0
            var likelyPosition: Vector = Vector(listOf(.0, .0))
            var score = Double.NEGATIVE_INFINITY
            // Holds the winner's off-route score, and scoreTemp holds its segment ratio, as the
            // returned SnapInfo shows.
            var searchRadius = Double.NEGATIVE_INFINITY
            var distanceAlong = 0.0
            var scoreTemp = Double.NEGATIVE_INFINITY
            var segmentIndex = 0

            // Each candidate's search radius is the fix accuracy (0 without one) clamped between
            // bearingTolerance and tollWeight; accuracy 3 with bounds 10 and 50 gives 10. coerceIn
            // throws IllegalArgumentException if bearingTolerance exceeds tollWeight.
            candidates.forEachIndexed { savedIndex, segment ->
                val snapInfo = segment.snapToSegment(
                    location = rawPosition,
                    searchRadius = rawLocation.run { if (hasAccuracy()) accuracy else 0f }
                        .coerceIn(bearingTolerance, tollWeight)
                        .toDouble(),
                    targetBearing = rawLocation.run {
                        extractBearing(rawLocation)
                    },
                    highwayWeight = highwayWeight.toDouble()
                )
                if (snapInfo.score > score) {
                    score = snapInfo.score
                    likelyPosition = snapInfo.position
                    bearing = snapInfo.bearing
                    searchRadius = snapInfo.offRouteScore
                    distanceAlong = snapInfo.distanceAlong
                    scoreTemp = snapInfo.segmentRatio
                    segmentIndex = savedIndex
                }
            }

            return SnapInfo(
                snappedPosition = likelyPosition,
                snappedBearing = bearing,
                offRouteScore = searchRadius,
                segmentRatio = scoreTemp,
                distanceAlong = distanceAlong,
                bestIndex = segmentIndex
            )
        }

        /**
         * Fresh searches all segments; Stale picks the open-ended or the bounded window by
         * isThisFirst.
         */
        private fun selectSegments(
            pathState: PathSnapState,
            rawLocation: Location,
            systemClock: ElapsedTimeSource,
            isThisFirst: Boolean
        ): List<SegmentScorer> =
            when (pathState) {
                is PathSnapState.Fresh -> pathState.pathSegments
                is PathSnapState.Stale -> {
                    if (isThisFirst)
                        collectSegmentsBackward(pathState, rawLocation, systemClock)
                    else
                        collectSegmentsForward(pathState, rawLocation, systemClock)
                }
            }
    }

    fun initialize(path: List<Point>) {
        val newStart = path
            .map { point ->
                Vector(
                    listOf(
                        UtmCoordinate.toEasting(point.latitude(), point.longitude()),
                        UtmCoordinate.toNorthing(point.latitude(), point.longitude())
                    )
                )
            }
            .zipWithNext { a, b -> RouteSegment(listOf(a, b)) }
        // Segment lengths 10, 20 and 30 fold to 0, 10, 30, 60; dropping the last value leaves one
        // start distance per segment: 0, 10, 30.
        val newCumDistance = newStart.runningFold(0.0) { dist, segment -> dist + segment.length }
            .dropLast(1)
        state = PathSnapState.Fresh(newStart, newCumDistance)
    }


    fun snap(
        rawLocation: Location,
        rawPosition: Vector,
        isThisFirst: Boolean
    ): RouteSnapResult {
        val selectedSegments = selectSegments(
            state,
            rawLocation,
            systemClock,
            isThisFirst
        )

        // Every config value is read again on each call, so a change in the feedback flag takes
        // effect on the next fix.
        val snapInfo = findBestSnap(
            rawLocation = rawLocation,
            rawPosition = rawPosition,
            candidates = selectedSegments,
            bearingTolerance = config.getBearingTolerance(jammingStore.hasFeedback()),
            tollWeight = config.getTollWeight(jammingStore.hasFeedback()),
            highwayWeight = config.getHighwayWeight(jammingStore.hasFeedback())
        )

        val snappedLocation = buildSnappedLocation(rawLocation, snapInfo)

        // Maps the winner's position in the candidate list back to its index in the full path.
        val newIndex = state.pathSegments.indexOf(selectedSegments[snapInfo.bestIndex])
        // A segment starting at 30 m with 12 m along it gives 42 m.
        val newDistance =  state.segmentsStartDistances[newIndex] + snapInfo.distanceAlong

        // After any snap the state is Stale; the stored timestamp is where the next window's
        // elapsed time starts.
        state = PathSnapState.Stale(
            pathSegments = state.pathSegments,
            segmentsStartDistances = state.segmentsStartDistances,
            distanceTraveled = newDistance,
            segmentIndex = newIndex,
            segmentRatioAlong = snapInfo.segmentRatio,
            lastRawPosition = rawPosition,
            lastSnappedPosition = snapInfo.snappedPosition,
            timestamp = systemClock.elapsedRealtimeMillis,
        )

        return RouteSnapResult(
            snappedLocation = snappedLocation,
            distanceAlongLeg = newDistance,
            segmentFraction = snapInfo.segmentRatio,
            geometryIndex = newIndex
        )
    }

    /**
     * Same candidate search and scoring as snap, but returns only the winner's off-route score and
     * leaves the state untouched, so testedPosition need not be the fix that gets snapped.
     */
    fun snapScore(
        rawLocation: Location,
        testedPosition: Vector,
        isThisFirst: Boolean
    ): Double {
        val selectedSegments = selectSegments(
            state,
            rawLocation,
            systemClock,
            isThisFirst
        )

        val snapInfo = findBestSnap(
            rawLocation = rawLocation,
            rawPosition = testedPosition,
            candidates = selectedSegments,
            bearingTolerance = config.getBearingTolerance(jammingStore.hasFeedback()),
            tollWeight = config.getTollWeight(jammingStore.hasFeedback()),
            highwayWeight = config.getHighwayWeight(jammingStore.hasFeedback())
        )

        return snapInfo.offRouteScore
    }

    /**
     * Acts only on SNAP with a Stale state, comparing the last snapped and raw UTM positions in
     * metres; a 120 m gap sends the next snap back to a full-path search. Other results change
     * nothing.
     */
    fun onSnapResult(result: RerouteReason) {
        when {
            result == RerouteReason.SNAP && state is PathSnapState.Stale -> {
                val stale = (state as PathSnapState.Stale)
                val gap = stale.lastSnappedPosition.distanceTo(stale.lastRawPosition)
                // the last snap drifted too far from the raw fix: search the whole path again
                if (gap > 100.0) {
                    state = PathSnapState.Fresh(
                        pathSegments = state.pathSegments,
                        segmentsStartDistances = state.segmentsStartDistances
                    )
                }
            }
        }
    }


    /**
     * Result of the best candidate; bestIndex refers to the candidate list that was searched.
     */
    class SnapInfo(
        val snappedPosition: Vector,
        val snappedBearing: Double?,
        val offRouteScore: Double,
        val segmentRatio: Double,
        var distanceAlong: Double,
        var bestIndex: Int
    ) {
        override fun toString(): String =
            ("ListSnapInfo(snappedPos=$snappedPosition, snappedBearing=$snappedBearing, lastSnapOffRouteScore=$offRouteScore," +
                    " lastSnapSegmentRatio=$segmentRatio," +
                    " bestDistanceAlong=$distanceAlong," +
                    " bestIndex=$bestIndex)")

        /**
         * Combines the same fields that equals compares, so equal objects hash alike;
         * distanceAlong and bestIndex are var, so changing them changes both.
         */
        override fun hashCode(): Int {
            var result = snappedPosition.hashCode()
            result = 31 * result + (snappedBearing?.hashCode() ?: 0)
            result = 31 * result + offRouteScore.hashCode()
            result = 31 * result + segmentRatio.hashCode()
            result = 31 * result + distanceAlong.hashCode()
            result = 31 * result + bestIndex.hashCode()
            return result
        }

        /**
         * Doubles are compared with compareTo, so NaN equals NaN while 0.0 and -0.0 differ,
         * matching Double.hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SnapInfo) return false

            if (snappedPosition != other.snappedPosition) return false
            if (snappedBearing != other.snappedBearing) return false
            if (offRouteScore.compareTo(other.offRouteScore) != 0) return false
            if (segmentRatio.compareTo(other.segmentRatio) != 0) return false
            if (distanceAlong.compareTo(other.distanceAlong) != 0) return false
            return bestIndex == other.bestIndex
        }
    }
}
