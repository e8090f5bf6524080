/*
 * Checks RouteProgressTracker on a public-transport route of three equal segments: a walking leg
 * from point 0 to 1, then a bus leg with two steps, 1 to 2 and 2 to 3. Fixes are fed one at a time
 * along the latitude. Before checking a position in the next leg or step, the test sends a fix
 * close to the end of the current one. The order of computeProgress calls therefore matters.
 */
package belvilin

import android.app.Application
import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute
import ir.obredex.domain.entity.pt.turnbyturn.PtLegStep
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteLeg
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteProgressTrackerTest {

    // Four points due east along a parallel, about 91 m apart.
    private val points = (0..3).map { Point.fromLngLat(51.0 + it * 0.001, 35.0) }
    /**
     * Encodes the chosen points as a polyline at precision 6.
     */
    private fun line(vararg index: Int) = PolylineUtils.encode(index.map { points[it] }, 6)
    /**
     * The length in metres used for each segment; expectations are checked with a 1 m tolerance.
     */
    private val step = 91.2

    /**
     * The walk is one step long; the bus leg is two steps, 2 × 91.2 = 182.4 m; the route totals
     * 273.6 m.
     */
    private val route = PtDirectionsRoute(
        legs = listOf(
            PtRouteLeg(PtStepType.WALK, null, step, 60.0, line(0, 1), null, null),
            PtRouteLeg(
                PtStepType.BUS, listOf(PtLegStep(step, 30.0, line(1, 2)), PtLegStep(step, 30.0, line(2, 3))),
                2 * step, 60.0, line(1, 2, 3), null, null
            )
        ),
        geometry = line(0, 1, 2, 3), distance = 3 * step, duration = 120.0
    )

    /**
     * Latitude is fixed at 35.0, so only the longitude moves the rider.
     */
    private fun fix(lng: Double) = Location("test").apply { longitude = lng; latitude = 35.0 }

    @Test
    fun aRiderIsFollowedFromTheWalkThroughEachStepOfTheRide() {
        val tracker = RouteProgressTracker().apply { setDirectionsRoute(route) }

        // 51.0 is point 0, so the whole walk (91.2 m) and the whole route (273.6 m) remain.
        val walking = tracker.computeProgress(fix(51.0))
        assertEquals(0, walking.legIndex)
        assertEquals(step, walking.legDistanceRemaining, 1.0)
        assertEquals(3 * step, walking.routeDistanceRemaining, 1.0)

        tracker.computeProgress(fix(51.00099)) // within 7 m of the walk's end: on to the ride
        // 51.0015 is halfway between points 1 and 2, so 45.6 m remains in step 0. The leg remains
        // 45.6 + 91.2 = 136.8 m.
        val riding = tracker.computeProgress(fix(51.0015))
        assertEquals(1, riding.legIndex)
        assertEquals(0, riding.stepIndex)
        assertEquals(step / 2, riding.stepDistanceRemaining, 1.0)
        assertEquals(step / 2 + step, riding.legDistanceRemaining, 1.0)

        tracker.computeProgress(fix(51.00199)) // the end of the first step
        // 51.0025 is halfway between points 2 and 3: the second step, with 45.6 m left on the
        // whole route.
        val lastStep = tracker.computeProgress(fix(51.0025))
        assertEquals(1, lastStep.stepIndex)
        assertEquals(step / 2, lastStep.routeDistanceRemaining, 1.0)
    }
}
