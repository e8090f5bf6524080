/*
 * Tracks a position along a transit directions route by projecting each location onto the current
 * walk leg's or step's points and measuring what remains. setDirectionsRoute supplies the route.
 * computeProgress restarts at leg 0, step 0 whenever the stored progress is missing or its
 * geometry differs, then measures either the walk leg or the current step. It advances the
 * leg/step index when less than 7 remains and returns a new PtRouteProgress. reset clears all
 * position state but keeps the route.
 */
package belvilin

import android.location.Location
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute
import ir.obredex.domain.entity.pt.turnbyturn.PtLegStep
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteLeg
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

class RouteProgressTracker {
    companion object

    /**
     * lateinit: computeProgress throws if called before setDirectionsRoute.
     */
    private lateinit var directionsRoute: PtDirectionsRoute
    /**
     * Reassigned only when the leg index is within range; otherwise the previous leg stays.
     */
    private lateinit var currentLeg: PtRouteLeg
    private var currentStep: PtLegStep? = null
    private var stepPoints: MutableList<Point>? = null
    private var walkPoints: List<Point>? = null
    private var nextStep: PtLegStep? = null
    private var nextStepPoints: MutableList<Point>? = null
    /**
     * Snapshot built at rebuild time. Afterwards only its leg and step indices change, and it is
     * what nextRouteIndex is given.
     */
    private var routeProgress: PtRouteProgress? = null
    /**
     * Remaining distances of the current step and walk leg, as last measured or as reset on
     * advancing.
     */
    private var stepDistance: Double = 0.0
    private var walkDistance: Double = 0.0
    private var currentIndex: RouteIndex = RouteIndex(indexLeg = 0, indexStep = 0)

    /**
     * Asks nextRouteIndex for the position after currentIndex, writes it into the stored progress
     * and reloads leg, steps and points. Without a stored progress the index stays and only the
     * geometry is reloaded.
     */
    private fun updateProgressIndices() {
        routeProgress?.let {
            currentIndex = AddImageInfo.nextRouteIndex(it, currentIndex)
        }
        routeProgress?.legIndex = currentIndex.indexLeg
        routeProgress?.stepIndex = currentIndex.indexStep
        updateStepsAndGeometry()
    }

    /**
     * On a walk leg the leg's remainder is the last walk measurement. Otherwise it is derived from
     * stepDistance and the indices, and the route remainder is derived from that leg figure.
     */
    private fun buildProgress(directionsRoute: PtDirectionsRoute): PtRouteProgress {
        val legIndex = currentIndex.indexLeg
        val stepIndex = currentIndex.indexStep
        val legDistanceRemaining = if (directionsRoute.legs[legIndex].type == PtStepType.WALK) {
            walkDistance
        } else {
            AddImageInfo.legDistanceRemaining(stepDistance, legIndex, stepIndex, directionsRoute)
        }
        val routeDistanceRemaining = AddImageInfo.routeDistanceRemaining(legDistanceRemaining, legIndex, directionsRoute)
        return PtRouteProgress(
            directionsRoute,
            legIndex,
            stepIndex,
            legDistanceRemaining,
            stepDistance,
            routeDistanceRemaining,
            stepPoints,
            nextStepPoints,
            currentLeg.type
        )
    }

    /**
     * Snaps the fix onto the current step's points and turns that into the distance left in the
     * step.
     */
    private fun distanceToStep(location: Location, directionsRoute: PtDirectionsRoute): Double {
        return AddImageInfo.stepDistanceRemaining(
            AddImageInfo.projectLocation(location, stepPoints),
            currentIndex.indexLeg,
            currentIndex.indexStep,
            directionsRoute
        )
    }

    /**
     * Same as distanceToStep but against the whole walk leg's points.
     */
    private fun distanceToWalkRoute(location: Location, directionsRoute: PtDirectionsRoute): Double {
        return AddImageInfo.walkDistanceRemaining(
            AddImageInfo.projectLocation(location, walkPoints),
            currentIndex.indexLeg,
            directionsRoute
        )
    }

    /**
     * Runs at the start of every computeProgress, so the first fix after reset, or after a route
     * with new geometry, starts from leg 0, step 0.
     */
    private fun rebuildProgressIfNeeded() {
        if (hasRouteChanged(routeProgress, directionsRoute)) {
            setIndices(0, 0)
            routeProgress = buildProgress(directionsRoute)
        }
    }

    private fun setIndices(legIndex: Int, stepIndex: Int) {
        currentIndex = RouteIndex(indexLeg = legIndex, indexStep = stepIndex)
        updateStepsAndGeometry()
    }

    private fun hasRouteChanged(routeProgress: PtRouteProgress?, route: PtDirectionsRoute): Boolean {
        // Compared by geometry only, so a new route object with identical geometry keeps the
        // current indices.
        return routeProgress == null || routeProgress.directionsRoute.geometry != route.geometry
    }

    private fun updateStepsAndGeometry() {
        val route = directionsRoute
        val legIndex = currentIndex.indexLeg
        val stepIndex = currentIndex.indexStep
        val nextIndex = stepIndex + 1
        updateLegAndSteps(route, legIndex, stepIndex, nextIndex)
        updatePoints(route, legIndex, stepIndex, nextIndex)
    }

    /**
     * On walk legs stepPoints keeps its last value; only walkPoints is refreshed, and
     * nextStepPoints is cleared. Otherwise the previous stepPoints is passed back to stepPointsOf.
     */
    private fun updatePoints(directionsRoute: PtDirectionsRoute, legIndex: Int, stepIndex: Int, nextIndex: Int) {
        if (directionsRoute.legs[legIndex].type == PtStepType.WALK) {
            walkPoints = AddImageInfo.walkPointsOf(directionsRoute, legIndex)
            nextStepPoints = null
        } else {
            stepPoints = AddImageInfo.stepPointsOf(directionsRoute, stepPoints, legIndex, stepIndex)
            nextStepPoints = AddImageInfo.stepPointsOf(directionsRoute, null, legIndex, nextIndex)
        }
    }

    /**
     * A step index out of range leaves currentStep as it was, while a leg without steps clears
     * both step references.
     */
    private fun updateLegAndSteps(directionsRoute: PtDirectionsRoute, legIndex: Int, stepIndex: Int, nextIndex: Int) {
        val legs = directionsRoute.legs
        if (legIndex < legs.size) {
            currentLeg = legs[legIndex]
        }
        val steps = currentLeg.steps
        if (steps != null) {
            if (stepIndex < steps.size) {
                currentStep = steps[stepIndex]
            }
            nextStep = if (nextIndex < steps.size - 1) steps[nextIndex] else null
        }
        if (steps == null) {
            currentStep = null
            nextStep = null
        }
    }

    /**
     * Example: on a bus leg, if the projected fix leaves 5 in the step, the index advances and
     * stepDistance restarts at the new step's full distance; at 12 nothing advances and 12 is
     * reported.
     */
    fun computeProgress(location: Location): PtRouteProgress {
        rebuildProgressIfNeeded()
        if (directionsRoute.legs[currentIndex.indexLeg].type == PtStepType.WALK) {
            walkDistance = distanceToWalkRoute(location, directionsRoute)
            // close enough to the end of the walk: move on
            if (walkDistance < 7.0) {
                updateProgressIndices()
                // The new position may be a non-walk leg, so stepDistance takes its step's full
                // length, while walkDistance is non-zero only if the new leg is again a walk.
                stepDistance = currentStep?.distance ?: if (currentLeg.type == PtStepType.WALK) currentLeg.distance else 0.0
                walkDistance = if (currentLeg.type == PtStepType.WALK) currentLeg.distance else 0.0
            }
        } else {
            stepDistance = distanceToStep(location, directionsRoute)
            // close enough to the end of the step: move on and reset the remaining distances
            if (stepDistance < 7.0) {
                updateProgressIndices()
                // Distances restart at the full length of whatever the new index points to, so the
                // next progress shows it as not yet travelled.
                if (currentStep != null) {
                    stepDistance = currentStep?.distance ?: 0.0
                } else if (currentLeg.type == PtStepType.WALK) {
                    stepDistance = currentLeg.distance
                    walkDistance = currentLeg.distance
                } else {
                    stepDistance = 0.0
                    walkDistance = 0.0
                }
            }
        }
        // The result is not kept in routeProgress; only a rebuild sets that field.
        return buildProgress(directionsRoute)
    }

    /**
     * With routeProgress null, the next computeProgress rebuilds from leg 0, step 0 using the kept
     * route. currentLeg keeps its old value until then.
     */
    fun reset() {
        routeProgress = null
        currentStep = null
        stepPoints = null
        walkPoints = null
        nextStep = null
        nextStepPoints = null
        stepDistance = 0.0
        walkDistance = 0.0
        currentIndex = RouteIndex(indexLeg = 0, indexStep = 0)
    }

    /**
     * Indices are not touched here. A changed geometry is picked up by the next computeProgress.
     */
    // Its own JVM name: the private lateinit property above already takes setDirectionsRoute.
    @JvmName("changeDirectionsRoute")
    fun setDirectionsRoute(route: PtDirectionsRoute) {
        directionsRoute = route
    }
}
